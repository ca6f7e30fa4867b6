/*
 * Turns a click in the date grid into a programme load for the current channel, highlighting the
 * clicked date first; the grid position is passed on unchanged as the date index.
 */
package app.playback;

import android.view.View;
import android.widget.AdapterView;

import com.jalderen.PlayBackActivity;

/**
 * A date clicked in the grid loads the current channel's programmes of that day.
 */
public class DateClickListener implements AdapterView.OnItemClickListener {
    public final PlayBackActivity activity;

    public DateClickListener(PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no channel chosen there is nothing to load for, so the click neither highlights the
        // date nor loads anything.
        if (PlayBackActivity.getCurrentRid(activity) == null) {
            return;
        }
        PlayBackActivity.getDateAdapter(activity).setSelectedIndex(position);
        PlayBackActivity.invokeLoadContent(activity, PlayBackActivity.getCurrentRid(activity), position);
    }
}
