/*
 * Handles two broadcasts: one for an app update and one for installing a downloaded package. For
 * the update broadcast, onReceive stores the intent's extras in fields and picks a base directory
 * by Android version. downloadApk then either re-announces a matching apk already on disk through
 * notifyInstall, or queues an okdownload task that reports to DownloadCallback. For the install
 * broadcast, onReceive reads the path into apkPath and installApk opens the system package
 * installer on it. The fields are shared state that onReceive must fill first, so the other
 * methods depend on a broadcast having arrived.
 */
package com.calvemex.android.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.core.content.FileProvider;

import cn.dolit.utils.common.Debuger;

import app.util.common.helpers.FileHash;
import app.util.TextCheck;
import com.liulishuo.okdownload.DownloadTask;
import app.tv.core.download.ActionClickListener;
import app.tv.core.download.DownloadCallback;
import app.tv.core.home.ui.events.AppConstants;

import java.io.File;
import java.io.IOException;

public class MsgBroadcastReceiver  extends BroadcastReceiver{

    /**
     * These six are filled from the update broadcast's extras; getStringExtra returns null for a
     * missing extra, so each may be null after onReceive.
     */
    public String msg = "";
    public String type = "";
    public String url = "";
    public String version = "";
    public String pkgName = "";
    public String md5 = "";
    /**
     * Set only in onReceive, and used by installApk and notifyInstall, so calling them through the
     * static helpers before any broadcast has arrived fails on a null context.
     */
    public Context mContext;


    /**
     * Ends with a separator, so file names are appended directly; it stays null until onReceive
     * runs.
     */
    public String baseDir;
    public String logTag = "MsgBroadcastReceiver";
    public int maxRetries = 3;


    /**
     * Only the install broadcast sets this path.
     */
    public  String apkPath = "";

    public PopupWindow popupWindow;
    public Button actionButton;

    public View.OnClickListener clickListener = new ActionClickListener(this);

    public Activity activity;

    public MsgBroadcastReceiver(Activity activity) {
        this.activity = activity;
    }

    /**
     * Static pass-throughs take the receiver as an argument, so code holding only the receiver can
     * reach its popup, button, download and install steps.
     */
    public static void sendInstallBroadcast(MsgBroadcastReceiver receiver, String path) {
        receiver.notifyInstall(path);
    }

    public static PopupWindow getPopupWindow(MsgBroadcastReceiver receiver) {
        return receiver.popupWindow;
    }

    public static Button getActionButton(MsgBroadcastReceiver receiver) {
        return receiver.actionButton;
    }

    public static void startInstall(MsgBroadcastReceiver receiver) {
        receiver.installApk();
    }

    public static void startDownload(MsgBroadcastReceiver receiver) {
        receiver.downloadApk();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;

        // Up to Android 7.1 the apk goes to the shared external storage root; from 8.0 on it goes
        // to the app's own files directory.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            baseDir = Environment.getExternalStorageDirectory() + "/";
        }else{
            baseDir = context.getFilesDir().getAbsolutePath() + "/";
        }

        // The action picks the path: update stores every extra and downloads, install reads only
        // the path. Any other action changes only the context and the base directory.
        if (AppConstants.BroadcastActions.updateAction.equals(intent.getAction())) {
            url = intent.getStringExtra("url");
            version = intent.getStringExtra("version");
            pkgName = intent.getStringExtra("pkgname");
            msg = intent.getStringExtra("msg");
            type = intent.getStringExtra("type");
            md5 = intent.getStringExtra("md5");

            System.out.println("===========onReceive===========");
            downloadApk();

        } else if (AppConstants.BroadcastActions.installAction.equals(intent.getAction())) {
            apkPath = intent.getStringExtra("install_path");
            installApk();
        }
    }

    public final void downloadApk(){
        // An update broadcast without the url extra ends here with nothing fetched.
        if(url==null || url.equals("")){
            return;
        }

        // The name is package_version.apk: pkgName com.x with version 2.1 gives baseDir +
        // com.x_2.1.apk, and a null extra appears as the text null.
        String baseFile = baseDir + pkgName + "_" + version + ".apk";
        File file = new File(baseFile);
        // Rejects names that leave baseDir: pkgName ../a resolves to the parent of baseDir and
        // pkgName a/b to a subfolder, and both fail the check.
        if (!isDirectChild(new File(baseDir), file)) {
            Log.e(logTag, "invalid apk file name: " + baseFile);
            return;
        }
        // A file already on disk is reused only when an md5 extra is given and the computed hash
        // equals it; otherwise the download below is queued under the same name.
        if (file.exists() && !TextCheck.isEmpty(md5)) {
            String fileMd5 = FileHash.compute(file);
            if(fileMd5.equals(md5)){
                notifyInstall(baseFile);
                return;
            }
        }//检测是否存在该应用

        File dirFile = new File(baseDir);
        if (!dirFile.exists()) {
            try {
                dirFile.mkdirs();
                Log.d("readSDCard",dirFile.getAbsolutePath());
            } catch (Exception e) {
                Log.e(logTag, e.getMessage());
            }
        }

        // Progress callbacks arrive at most every 300 ms, and setPassIfAlreadyCompleted lets
        // okdownload end at once when its records show this task done; DownloadCallback is handed
        // this receiver.
        DownloadTask.Builder builder = new DownloadTask.Builder(url, dirFile);
        builder.setFilename(pkgName + "_" + version + ".apk");
        builder.setMinIntervalMillisCallbackProcess(300);
        builder.setPassIfAlreadyCompleted(true);
        builder.setPriority(10);
        DownloadTask downloadTask = builder.build();
        downloadTask.enqueue(new DownloadCallback(this));
    }

    /**
     * Canonical paths resolve .. and symbolic links before the parent is compared; an IOException
     * while resolving counts as not a direct child.
     */
    private static boolean isDirectChild(File dir, File file) {
        try {
            File parent = file.getCanonicalFile().getParentFile();
            return parent != null && parent.getPath().equals(dir.getCanonicalPath());
        } catch (IOException e) {
            return false;
        }
    }

    public final void installApk() {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.fromFile(new File(apkPath));
            // From Android 7.0 a file link may not leave the app: the file provider lends the file
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // getUriForFile throws when no provider with this authority covers the path, and
                // the catch below then only prints the stack trace, so no installer opens.
                uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", new File(apkPath));
                // Lets the installer read the content URI granted through this intent.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Instead of installing directly, this broadcasts the install action with the path; if this
     * receiver is registered for that action, onReceive stores the path in apkPath and calls
     * installApk.
     */
    public final void notifyInstall(String path) {
        Intent intent = new Intent();
        intent.setAction(AppConstants.BroadcastActions.installAction);
        intent.putExtra("install_path", path);
        mContext.sendBroadcast(intent);
        Debuger.printfError(logTag, path);


    }
}
