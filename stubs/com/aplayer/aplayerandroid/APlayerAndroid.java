package com.aplayer.aplayerandroid;

import android.os.SystemClock;

/**
 * Stand-in for the unserved APlayer (a native media player, a device here). It keeps the URL it
 * opens and reports it; state, position and duration come from its own clock. Nothing is fetched
 * or decoded. States: 0 ready, 3 paused, 4 playing.
 */
public class APlayerAndroid {
    /** a programme slot of an hour, as nothing is decoded to tell the real length */
    public int duration = 3600000;
    public String url;
    public int state, position;
    public long startedAt;

    /** opens and plays from the start */
    public int open(String url) {
        this.url = url;
        position = 0;
        state = 4;
        startedAt = SystemClock.uptimeMillis();
        return 0;
    }

    public String getUrl() {
        return url;
    }

    public int getState() {
        return state;
    }

    public int play() {
        if (state == 3) {
            state = 4;
            startedAt = SystemClock.uptimeMillis();
        }
        return 0;
    }

    public int pause() {
        if (state == 4) {
            position = getPosition();
            state = 3;
        }
        return 0;
    }

    public int setPosition(int msec) {
        position = Math.max(0, Math.min(msec, duration));
        startedAt = SystemClock.uptimeMillis();
        return 0;
    }

    public int getPosition() {
        return state == 4 ? (int) Math.min(duration, position + SystemClock.uptimeMillis() - startedAt) : position;
    }

    public int getDuration() {
        return url == null ? 0 : duration;
    }

    public int close() {
        url = null;
        state = position = 0;
        return 0;
    }
}
