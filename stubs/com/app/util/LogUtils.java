package com.app.util;

import android.util.Log;

/**
 * Stand-in for an unserved library's logger (com.app.util.LogUtils): log(msg) goes to logcat.
 */
public class LogUtils {

    public static void log(String msg) {
        Log.d("LogUtils", msg);
    }
}
