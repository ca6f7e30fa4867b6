package tv.danmaku.ijk.media.player;

import android.os.SystemClock;

/**
 * Stand-in for the unserved ijkplayer (a native media player, a device here). It keeps the data
 * source it is handed and reports it; state, position and duration come from its own clock.
 * Nothing is fetched or decoded.
 */
public class IjkMediaPlayer {
    /** a programme slot of an hour, as nothing is decoded to tell the real length */
    public long duration = 3600000;
    public String dataSource;
    public boolean prepared, playing;
    public long position, startedAt;

    public void setDataSource(String path) {
        dataSource = path;
    }

    public String getDataSource() {
        return dataSource;
    }

    /** prepared at once: there is nothing to buffer */
    public void prepareAsync() {
        prepared = dataSource != null;
    }

    public void start() {
        if (prepared && !playing) {
            playing = true;
            startedAt = SystemClock.uptimeMillis();
        }
    }

    public void pause() {
        position = getCurrentPosition();
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long msec) {
        position = Math.max(0, Math.min(msec, duration));
        startedAt = SystemClock.uptimeMillis();
    }

    public long getCurrentPosition() {
        return playing ? Math.min(duration, position + SystemClock.uptimeMillis() - startedAt) : position;
    }

    public long getDuration() {
        return prepared ? duration : 0;
    }

    public void reset() {
        dataSource = null;
        prepared = playing = false;
        position = 0;
    }

    public void release() {
        reset();
    }
}
