package app.playback;

import android.view.View;
import android.widget.AdapterView;

import com.jalderen.PlayBackActivity;

/**
 * A category clicked in the menu shows its channels and moves focus to the first of them.
 */
public class MenuClickListener implements AdapterView.OnItemClickListener {
    public final PlayBackActivity activity;

    public MenuClickListener(PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.mOnItemSelectedListener.onItemSelected(parent, view, position, id);
        if (PlayBackActivity.getCurrentTvList(activity) != null && PlayBackActivity.getCurrentTvList(activity).size() > 0) {
            PlayBackActivity.getLeftMenu(activity).requestFocus();
            PlayBackActivity.getLeftMenu(activity).setSelection(0);
        }
    }
}
