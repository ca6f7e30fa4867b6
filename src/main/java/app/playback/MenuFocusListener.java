/*
 * When the category menu gains focus, its selection jumps back to the stored channel index, so
 * focus returns to the category last chosen; losing focus does nothing.
 */
package app.playback;

import android.view.View;

import com.jalderen.PlayBackActivity;

/**
 * The menu gaining focus selects the current category.
 */
public class MenuFocusListener implements View.OnFocusChangeListener {
    public final PlayBackActivity activity;

    public MenuFocusListener(PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Skipped until a menu adapter has been bound.
        if (hasFocus && PlayBackActivity.getMenuAdapter(activity) != null) {
            activity.menuList.setSelection(PlayBackActivity.getChannelIndex(activity));
        }
    }
}
