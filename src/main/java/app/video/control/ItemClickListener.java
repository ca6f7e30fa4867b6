/*
 * Handles a tap on a playlist row: makes that index the current video, hides the list and
 * controls, then starts playback.
 */
package app.video.control;

import android.view.View;
import android.widget.AdapterView;

import com.jalderen.player.PBMyPlayerActivity;

public class ItemClickListener implements AdapterView.OnItemClickListener {
    public final PBMyPlayerActivity activity;

    public ItemClickListener(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (AppFlags.debug)
            System.out.println("click  position = " + position);
        // Tapping the row already current is ignored, so the playing video is not restarted.
        if (PBMyPlayerActivity.getCurrentIndex(activity) == position){
            return;
        }
        PBMyPlayerActivity.setCurrentIndex(activity, position);
        // Reads the index back after setting it. position must lie within the video list, or get
        // throws.
        PBMyPlayerActivity.setCurrentVideo(activity, PBMyPlayerActivity.getVideoList(activity).get(PBMyPlayerActivity.getCurrentIndex(activity)));
        PBMyPlayerActivity.setListShown(activity, false);
        PBMyPlayerActivity.setControlShown(activity, false);
        PBMyPlayerActivity.playCurrentVideo(activity);
    }
}
