package app.video.control;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the previous and next buttons keep the control bar shown.
 */
public class SkipTouchListener implements View.OnTouchListener {
    public final ControlBar controlBar;

    public SkipTouchListener(ControlBar controlBar) {
        this.controlBar = controlBar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touching keeps the bar shown; the click itself is left to the click listener.
        controlBar.resetHideTimer();
        return false;
    }
}
