/*
 * Flips ShipinsetActivity's toggle flag and applies the current option with the flipped value;
 * unlike the ruanjie and yingjie listeners, it saves no decode mode.
 */
package app.listener;

import android.view.View;

import com.calvemex.android.activity.ShipinsetActivity;

public class ShipinsetToggleListener implements View.OnClickListener {

    public final ShipinsetActivity activity;

    public ShipinsetToggleListener(ShipinsetActivity host) {
        activity = host;
    }

    @Override
    public void onClick(View view) {
        ShipinsetActivity.setToggleOn(activity, !ShipinsetActivity.isToggleOn(activity));
        ShipinsetActivity.applyOption(activity, ShipinsetActivity.getOptionName(activity), ShipinsetActivity.isToggleOn(activity));
    }
}
