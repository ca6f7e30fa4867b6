package com.ev.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A text showing a time given in milliseconds as mm:ss, or h:mm:ss from an hour on.
 */
public class TimerView extends TextView {

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextByMillisecond(int millisecond) {
        int seconds = Math.max(0, millisecond / 1000);
        int h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        setText(h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s));
    }
}
