/*
 * Click handler that hides the activity's menu and then toggles between play and pause.
 */
package app.video.control;

import android.view.View;

import com.jalderen.player.PBMyPlayerActivity;

public class PlayClickListener implements View.OnClickListener {
    public final PBMyPlayerActivity activity;

    public PlayClickListener(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PBMyPlayerActivity.setMenuShown(activity, false);
        activity.togglePlay();
    }
}
