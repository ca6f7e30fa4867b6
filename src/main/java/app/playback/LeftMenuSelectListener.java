package app.playback;

import android.view.View;
import android.widget.AdapterView;

import com.jalderen.PlayBackActivity;

/**
 * A channel selected in the left menu loads its programmes of the first date.
 */
public class LeftMenuSelectListener implements AdapterView.OnItemSelectedListener {
    public final PlayBackActivity activity;

    public LeftMenuSelectListener(PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        PlayBackActivity.invokeSelectChannel(activity, position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
