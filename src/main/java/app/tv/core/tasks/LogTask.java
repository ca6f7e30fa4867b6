package app.tv.core.tasks;

import android.os.Build;

import app.net.AppConfig;

/**
 * Start-up task: logs the device the app starts on.
 */
public class LogTask implements Runnable {

    @Override
    public void run() {
        AppConfig.logMessage("step_0: App Start model=" + Build.MODEL + ",sdk=" + Build.VERSION.SDK_INT);
    }
}
