package com.calvemex.android.newhome.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.leanback.widget.HorizontalGridView;

/**
 * The home screen's title bar: a leanback horizontal grid of titles.
 */
public class TabHorizontalGridView extends HorizontalGridView {

    public TabHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
