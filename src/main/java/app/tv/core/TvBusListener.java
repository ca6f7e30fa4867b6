/*
 * Listener for the TV engine that logs each lifecycle callback and mirrors it into MyApplication's
 * static flags.
 */
package app.tv.core;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.tvbus.engine.TVListener;

import app.net.AppConfig;

/**
 * The TV engine's state into MyApplication's flags: inited, prepared (then ready), stopped.
 */
public class TvBusListener implements TVListener {

    public final MyApplication application;

    public TvBusListener(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onInited(String result) {
        AppConfig.logMessage("step_4: TVBUS onInited " + result);
        // Set here and cleared by no callback in this listener.
        MyApplication.tvBusInited = true;
    }

    @Override
    public void onPrepared(String result) {
        AppConfig.logMessage("step_4: TVBUS onPrepared " + result);
        MyApplication.tvBusPrepared = true;
        // Prepared also marks the engine ready; onStop clears only the ready flag, so inited and
        // prepared stay true after a stop.
        MyApplication.tvBusReady = true;
    }

    @Override
    public void onStop(String result) {
        AppConfig.logMessage("step_4: TVBUS onStop " + result);
        MyApplication.tvBusReady = false;
    }
}
