/*
 * Start-up runnable whose run() calls MyApplication's static initJni to set up the native player
 * library.
 */
package app.tv.core.tasks;

import com.calvemex.android.iptv.arb.film.MyApplication;

/**
 * Start-up task: the native player library (MyApplication.initJni).
 */
public class PlayerTask implements Runnable {

    public final MyApplication application;

    public PlayerTask(MyApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        MyApplication.initJni();
    }
}
