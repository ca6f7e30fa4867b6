package app.video.control;

import android.view.View;

/**
 * The play button toggles play and pause and keeps the bar shown.
 */
public class ForwardClickListener implements View.OnClickListener {
    public final ControlBar controlBar;

    public ForwardClickListener(ControlBar controlBar) {
        this.controlBar = controlBar;
    }

    @Override
    public void onClick(View v) {
        controlBar.resetHideTimer();
        controlBar.activity.togglePlay();
    }
}
