/*
 * Decides whether the calling process is the app's main one by finding its own pid among the
 * running processes and comparing that process's name with the package name.
 */
package app.tools.system.android.base;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * Process helpers.
 */
public class ProcessUtil {

    /** True in the app's main process (its name is the package name) */
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // With no process information, or when the pid is not listed, the answer defaults to true,
        // so unknown cases count as the main process.
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return true;
    }
}
