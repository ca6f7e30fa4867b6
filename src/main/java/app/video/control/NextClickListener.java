package app.video.control;

import android.view.View;

/**
 * The next button plays the programme after the current one.
 */
public class NextClickListener implements View.OnClickListener {
    public final ControlBar controlBar;

    public NextClickListener(ControlBar controlBar) {
        this.controlBar = controlBar;
    }

    @Override
    public void onClick(View v) {
        controlBar.onNextPressed();
    }
}
