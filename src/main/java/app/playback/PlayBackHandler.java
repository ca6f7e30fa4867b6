package app.playback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalderen.PlayBackActivity;

/**
 * UI-thread messages of the playback screen: msgLoadDate (101), sent once the dates answer is
 * cached, shows the dates from the cache.
 */
public class PlayBackHandler extends Handler {
    public final PlayBackActivity activity;

    public PlayBackHandler(PlayBackActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == activity.msgLoadDate) {
            PlayBackActivity.invokeLoadDates(activity);
        }
    }
}
