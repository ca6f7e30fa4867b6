/*
 * Runnable that brings the TV engine back: it sets the engine up when none exists, otherwise stops
 * and starts its service again, then clears MyApplication.started and runs the follow-up task.
 */
package app.tv.core;

import android.content.Intent;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.tvbus.engine.TVService;

/**
 * Restarts the TV engine's service (set up first if needed), then runs next if given.
 */
public class RestartTvCoreTask implements Runnable {

    public final MyApplication application;
    public final Runnable next;

    public RestartTvCoreTask(MyApplication application, Runnable next) {
        this.application = application;
        this.next = next;
    }

    @Override
    public void run() {
        try {
            if (MyApplication.peekTvCore(application) == null) {
                application.initTvBus();
            } else {
                application.stopService(new Intent(application, TVService.class));
                application.startService(new Intent(application, TVService.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when the restart threw, because the catch above swallows the error; next
        // runs on whatever thread called run().
        MyApplication.started = false;
        if (next != null) {
            next.run();
        }
    }
}
