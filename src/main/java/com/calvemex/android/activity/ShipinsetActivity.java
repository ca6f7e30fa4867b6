/*
 * Lets the user pick one of two decode modes, "ruanjie" or "yingjie", and flip one on/off option,
 * both kept in preferences. Each of the three views gets its own click listener, which works
 * through the static helpers. onCreate first marks the saved mode and re-applies the saved option.
 * applyOption is the single place that updates the field, the stored preference and the toggle's
 * look together.
 */
package com.calvemex.android.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.yby.v11.myviu.R;

import app.listener.RuanjieClickListener;
import app.listener.ShipinsetToggleListener;
import app.listener.YingjieClickListener;
import app.net.http.prefs.PrefsUtil;
import app.tv.core.DecodeSettings;

/**
 * 视频设置：软解 / 硬解两个选项和一个开关，选择存在偏好里
 */
public class ShipinsetActivity extends Activity {

    public TextView ruanjieView, yingjieView, toggleView;
    /**
     * Used both as the preference key for the option and as the name passed to applyOption.
     */
    public String optionName = "shipinset_toggle";
    public boolean toggleOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipinset);
        ruanjieView = findViewById(R.id.tv_shipinset_ruanjie);
        yingjieView = findViewById(R.id.tv_shipinset_yingjie);
        toggleView = findViewById(R.id.tv_shipinset_toggle);
        ruanjieView.setOnClickListener(new RuanjieClickListener(this));
        yingjieView.setOnClickListener(new YingjieClickListener(this));
        toggleView.setOnClickListener(new ShipinsetToggleListener(this));
        // With nothing stored the mode is "yingjie", so a fresh install shows that view selected.
        setMode(this, (String) PrefsUtil.get(this, DecodeSettings.KEY, "yingjie"));
        // The option defaults to off. Re-saving the value just read is harmless, and it sets
        // toggleOn and the toggle's text before any click.
        applyOption(this, optionName, (Boolean) PrefsUtil.get(this, optionName, false));
    }

    public static void setToggleOn(ShipinsetActivity activity, boolean on) {
        activity.toggleOn = on;
    }

    public static boolean isToggleOn(ShipinsetActivity activity) {
        return activity.toggleOn;
    }

    /** marks the chosen decode mode */
    public static void setMode(ShipinsetActivity activity, String mode) {
        // Any mode other than the two known strings, null included, leaves both views unselected.
        activity.ruanjieView.setSelected("ruanjie".equals(mode));
        activity.yingjieView.setSelected("yingjie".equals(mode));
    }

    public static Context getContext(ShipinsetActivity activity) {
        return activity;
    }

    public static String getOptionName(ShipinsetActivity activity) {
        return activity.optionName;
    }

    /** saves the option and shows the toggle in that state */
    public static void applyOption(ShipinsetActivity activity, String name, boolean on) {
        activity.toggleOn = on;
        // apply() writes in the background, so the stored value can briefly trail the field.
        PrefsUtil.prefs(activity).edit().putBoolean(name, on).apply();
        activity.toggleView.setSelected(on);
        activity.toggleView.setText(on ? R.string.shipinset_on : R.string.shipinset_off);
    }
}
