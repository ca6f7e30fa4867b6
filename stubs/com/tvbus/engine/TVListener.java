package com.tvbus.engine;

/**
 * Stand-in for the unserved TVBus engine's listener: TVCore reports its start and stop here.
 */
public interface TVListener {

    void onInited(String result);

    void onPrepared(String result);

    void onStop(String result);
}
