/*
 * OkDownload listener for the update APK. When a download completes, it stores the file path on
 * the receiver and sends the install broadcast. Then, unless the activity is finishing, it shows a
 * new centred popup with one button, labelled install or retry and wired to the receiver's click
 * listener.
 */
package app.tv.core.download;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.calvemex.android.broadcast.MsgBroadcastReceiver;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.yby.v11.myviu.R;

import app.net.AppConfig;

/**
 * The update download's listener: when done, the install broadcast and a popup whose button installs;
 * when it fails, the popup's button downloads again.
 */
public class DownloadCallback extends DownloadListener2 {

    public final MsgBroadcastReceiver receiver;

    public DownloadCallback(MsgBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void taskStart(DownloadTask task) {
        AppConfig.logMessage("update download: " + task.getUrl());
    }

    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
        AppConfig.logMessage("update download end: " + cause + " " + realCause);
        // Every other end cause, such as an error, a cancel or a busy file, counts as a failure
        // and leads to the retry button.
        boolean done = cause == EndCause.COMPLETED;
        if (done) {
            receiver.apkPath = task.getFile().getAbsolutePath();
            MsgBroadcastReceiver.sendInstallBroadcast(receiver, receiver.apkPath);
        }
        // The install broadcast has already gone out by this point; only the popup is skipped, so
        // no window is attached to a closing activity.
        if (receiver.activity.isFinishing()) {
            return;
        }
        receiver.actionButton = new Button(receiver.activity);
        receiver.actionButton.setText(done ? R.string.download_install : R.string.download_retry);
        receiver.actionButton.setOnClickListener(receiver.clickListener);
        // A focusable popup sized to the button, so key presses reach it; each attempt replaces
        // the button and popup fields from the previous one.
        receiver.popupWindow = new PopupWindow(receiver.actionButton, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        receiver.popupWindow.showAtLocation(receiver.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
