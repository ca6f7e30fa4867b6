/*
 * Click handler for the update popup's button: it disables the button and closes the popup, then
 * downloads again or installs, depending on whether an APK path was recorded.
 */
package app.tv.core.download;

import android.view.View;

import com.calvemex.android.broadcast.MsgBroadcastReceiver;

import app.util.TextCheck;

/**
 * The download popup's button: installs the downloaded update, or downloads it again after a failure.
 */
public class ActionClickListener implements View.OnClickListener {

    public final MsgBroadcastReceiver receiver;

    public ActionClickListener(MsgBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(View view) {
        MsgBroadcastReceiver.getActionButton(receiver).setEnabled(false);
        MsgBroadcastReceiver.getPopupWindow(receiver).dismiss();
        // DownloadCallback sets apkPath on a completed download; while it is null or empty, the
        // click starts the download again.
        if (TextCheck.isEmpty(receiver.apkPath)) {
            MsgBroadcastReceiver.startDownload(receiver);
        } else {
            MsgBroadcastReceiver.startInstall(receiver);
        }
    }
}
