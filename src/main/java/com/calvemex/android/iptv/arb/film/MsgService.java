/*
 * A started, unbindable service that only logs its creation and, when destroyed, cancels a daemon
 * Timer on which the shown code schedules nothing.
 */
package com.calvemex.android.iptv.arb.film;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.video.control.AppLogger;

import java.util.Timer;

public class MsgService extends Service {


    /**
     * The timer runs on a daemon thread, so it does not keep the process alive.
     */
    public Timer timer = new Timer(true);
    public AppLogger logger = AppLogger.getInstance();

    @Override
    public void onCreate() {
        super.onCreate();
        logger.i("get update and app message service create");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        try {
            timer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Deprecated
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

}
