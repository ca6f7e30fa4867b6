package app.playback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalderen.PlayBackActivity;

/**
 * UI-thread messages of the playback screen: 100 load the current channel's day, 101 load the
 * cached dates, 102 refresh the programmes, 103 focus the chosen channel.
 */
public class PlayBackHandler extends Handler {
    public final PlayBackActivity activity;

    public PlayBackHandler(PlayBackActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                PlayBackActivity.invokeLoadContent(activity, PlayBackActivity.getCurrentRid(activity), PlayBackActivity.getDateIndex(activity));
                break;
            case 101:
                PlayBackActivity.invokeLoadDates(activity);
                break;
            case 102:
                PlayBackActivity.invokeRefreshContent(activity);
                break;
            case 103:
                PlayBackActivity.getLeftMenu(activity).setSelection(PlayBackActivity.getContentIndex(activity));
                PlayBackActivity.getLeftMenu(activity).requestFocus();
                break;
        }
    }
}
