package cn.dolit.utils.common;

import android.util.Log;

/**
 * Stand-in for the unserved dolit library's logger (cn.dolit.utils.common.Debuger): writes to logcat.
 */
public class Debuger {

    public static void printfError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void printfError(String msg) {
        Log.e("Debuger", String.valueOf(msg));
    }
}
