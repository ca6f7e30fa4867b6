/*
 * Reacts to a category being selected: records its index, highlights it, takes that category's
 * channels as the current list and binds a fresh left-menu adapter over it, which the left-menu
 * listeners then index into.
 */
package app.playback;

import android.view.View;
import android.widget.AdapterView;

import com.jalderen.PlayBackActivity;

import app.playback.adapter.LeftMenuAdapter;

/**
 * A category selected in the menu shows its channels in the left menu.
 */
public class MenuSelectListener implements AdapterView.OnItemSelectedListener {
    public final PlayBackActivity activity;

    public MenuSelectListener(PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A null category list or a position past its end leaves all state unchanged; for example,
        // with 3 categories, position 3 returns here.
        if (PlayBackActivity.getChannelList(activity) == null || position >= PlayBackActivity.getChannelList(activity).size()) {
            return;
        }
        // The index is stored first so that MenuFocusListener can restore this same category
        // later.
        PlayBackActivity.setChannelIndex(activity, position);
        PlayBackActivity.getMenuAdapter(activity).setSelectedIndex(position);
        PlayBackActivity.setCurrentTvList(activity, PlayBackActivity.getChannelList(activity).get(position).getTvlist());
        LeftMenuAdapter adapter = PlayBackActivity.setLeftMenuAdapter(activity, new LeftMenuAdapter(activity, PlayBackActivity.getCurrentTvList(activity)));
        PlayBackActivity.getLeftMenu(activity).setAdapter(adapter);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
