/*
 * Swaps the activity's menu icon between a highlighted and a normal drawable as the watched view
 * gains or loses focus.
 */
package app.video.control;

import android.annotation.SuppressLint;
import android.view.View;

import com.jalderen.player.PBMyPlayerActivity;
import com.yby.v11.myviu.R;

public class FocusChangeListener implements View.OnFocusChangeListener {
    public final PBMyPlayerActivity activity;

    public FocusChangeListener(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onFocusChange(View v, boolean isFocus) {
        // The icon view is fetched through the activity on every change. NewApi is suppressed
        // because View.setBackground needs API 16.
        if (isFocus) {
            PBMyPlayerActivity.getMenuIconView(activity).setBackground(activity.getResources().getDrawable(R.drawable.menu_icon_click));
        } else {
            PBMyPlayerActivity.getMenuIconView(activity).setBackground(activity.getResources().getDrawable(R.drawable.menu_icon_nor));
        }
    }
}
