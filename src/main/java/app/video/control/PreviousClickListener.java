package app.video.control;

import android.view.View;

/**
 * The previous button plays the programme before the current one.
 */
public class PreviousClickListener implements View.OnClickListener {
    public final ControlBar controlBar;

    public PreviousClickListener(ControlBar controlBar) {
        this.controlBar = controlBar;
    }

    @Override
    public void onClick(View v) {
        controlBar.onPreviousPressed();
    }
}
