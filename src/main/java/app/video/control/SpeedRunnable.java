package app.video.control;

import com.jalderen.model.PBVodVideo;
import com.jalderen.player.PBMyPlayerActivity;

/**
 * Every second while playing: moves the bar to the player's position and asks the stream server
 * for the programme's progress (ProgressCallback then shows it with the download speed).
 */
public class SpeedRunnable implements Runnable {
    public final PBMyPlayerActivity activity;

    public SpeedRunnable(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateProgress();
        PBVodVideo video = PBMyPlayerActivity.getCurrentChannel(activity);
        if (video != null) {
            d.q.a.a_2.get("http://" + video.getStreamip() + "/" + video.getChannelId() + "/progress").a(new ProgressCallback(this));
        }
        PBMyPlayerActivity.getActiveHandler(activity).postDelayed(this, 1000);
    }
}
