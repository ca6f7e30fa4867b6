package app.video.control;

import android.view.View;

/**
 * The big pause sign, shown while paused, resumes play.
 */
public class PlayPauseClickListener implements View.OnClickListener {
    public final ControlBar controlBar;

    public PlayPauseClickListener(ControlBar controlBar) {
        this.controlBar = controlBar;
    }

    @Override
    public void onClick(View v) {
        controlBar.activity.togglePlay();
    }
}
