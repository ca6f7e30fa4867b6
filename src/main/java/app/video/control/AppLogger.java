/*
 * Lazily created process-wide logger singleton that fetches a d_2 on construction and writes info
 * messages to Android's log under one fixed tag.
 */
package app.video.control;

import android.util.Log;

import d.g.a.a.d_2;

public class AppLogger {
    public d_2 logger;

    public AppLogger() {
        this.logger = d_2.getLogger();
    }

    // 静态内部类实现单例模式
    private static class InstanceHolder {
        public static final AppLogger INSTANCE = new AppLogger();
    }

    /**
     * The first call loads InstanceHolder, which builds the one instance under JVM
     * class-initialisation locking.
     */
    public static AppLogger getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void i(String msg) {
        Log.i("AppLogger", msg);
    }

}
