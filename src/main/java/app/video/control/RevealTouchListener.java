/*
 * Touch version of the list reveal: when the finger lifts, it hides the controls, shows and
 * focuses the video list, and selects the current video's row.
 */
package app.video.control;

import android.view.MotionEvent;
import android.view.View;

import com.jalderen.player.PBMyPlayerActivity;

public class RevealTouchListener implements View.OnTouchListener {
    public final PBMyPlayerActivity activity;

    public RevealTouchListener(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            PBMyPlayerActivity.setControlShown(activity, false);
            PBMyPlayerActivity.setListShown(activity, true);
            PBMyPlayerActivity.setListFocused(activity, true);
            PBMyPlayerActivity.getListView(activity).requestFocus();
            PBMyPlayerActivity.getListView(activity).setSelection(PBMyPlayerActivity.getCurrentIndex(activity));
        }
        // Returns false even after acting, so the touch is not consumed and the view's own click
        // handling still runs.
        return false;
    }
}
