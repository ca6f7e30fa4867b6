package app.playback;

import android.view.View;
import android.widget.AdapterView;

import com.jalderen.PlayBackActivity;

/**
 * A programme clicked opens the player with the whole day, starting at it.
 */
public class ContentClickListener implements AdapterView.OnItemClickListener {
    public final PlayBackActivity activity;

    public ContentClickListener(PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PlayBackActivity.invokeStartPlayer(activity, position);
    }
}
