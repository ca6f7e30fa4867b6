/*
 * Keeps the content adapter's highlighted row in step with the list's selection, so moving through
 * programmes recolours the chosen one; clearing the selection changes nothing.
 */
package app.playback;

import android.view.View;
import android.widget.AdapterView;

import com.jalderen.PlayBackActivity;

/**
 * Marks the programme selected in the content list.
 */
public class ContentSelectListener implements AdapterView.OnItemSelectedListener {
    public final PlayBackActivity activity;

    public ContentSelectListener(PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The adapter stays null until the content refresh has bound one, so a selection made
        // before that is dropped and not applied later.
        if (PlayBackActivity.getContentAdapter(activity) != null) {
            PlayBackActivity.getContentAdapter(activity).setSelectedIndex(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
