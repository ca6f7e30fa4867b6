package com.avery.subtitle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Stand-in for the subtitle view library (not served): a plain TextView showing subtitle text. */
public class SimpleSubtitleView extends TextView {
    public SimpleSubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
