/*
 * On click, hides the controls, shows and focuses the video list, and selects the current video's
 * row.
 */
package app.video.control;

import android.view.View;

import com.jalderen.player.PBMyPlayerActivity;

public class RevealClickListener implements View.OnClickListener {
    public final PBMyPlayerActivity activity;

    public RevealClickListener(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PBMyPlayerActivity.setControlShown(activity, false);
        PBMyPlayerActivity.setListShown(activity, true);
        PBMyPlayerActivity.setListFocused(activity, true);
        PBMyPlayerActivity.getListView(activity).requestFocus();
        // The row comes from getCurrentIndex, the same index ItemClickListener updates.
        PBMyPlayerActivity.getListView(activity).setSelection(PBMyPlayerActivity.getCurrentIndex(activity));

    }
}
