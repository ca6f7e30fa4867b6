/*
 * Selects the ruanjie decode mode from ShipinsetActivity: the toggle flag is flipped, the mode is
 * set and saved through DecodeSettings, and the current option is applied with the flipped flag.
 */
package app.listener;

import android.view.View;

import com.calvemex.android.activity.ShipinsetActivity;

import app.tv.core.DecodeSettings;

public class RuanjieClickListener implements View.OnClickListener {

    public final ShipinsetActivity activity;

    public RuanjieClickListener(ShipinsetActivity host) {
        activity = host;
    }

    @Override
    public void onClick(View view) {
        // The flip comes first, so applyOption gets the new value; false becomes true.
        ShipinsetActivity.setToggleOn(activity, !ShipinsetActivity.isToggleOn(activity));
        ShipinsetActivity.setMode(activity, "ruanjie");
        DecodeSettings.saveDecodeMode(ShipinsetActivity.getContext(activity), "ruanjie");
        ShipinsetActivity.applyOption(activity, ShipinsetActivity.getOptionName(activity), ShipinsetActivity.isToggleOn(activity));
    }
}
