package com.tvbus.engine;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the unserved TVBus engine's service: starting it starts TVCore, destroying it stops it.
 */
public class TVService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TVCore.getInstance().start();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        TVCore.getInstance().stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
