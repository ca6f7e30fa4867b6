package app.playback;

import android.view.View;
import android.widget.AdapterView;

import com.jalderen.PlayBackActivity;

/**
 * A channel clicked in the left menu becomes the chosen channel (kept by name for a list reload),
 * loads its programmes and moves focus to them.
 */
public class LeftMenuClickListener implements AdapterView.OnItemClickListener {
    public final PlayBackActivity activity;

    public LeftMenuClickListener(PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PlayBackActivity.setChannelName(activity, PlayBackActivity.getCurrentTvList(activity).get(position).getName());
        PlayBackActivity.invokeSelectChannel(activity, position);
        PlayBackActivity.getContentList(activity).requestFocus();
    }
}
