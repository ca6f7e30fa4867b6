package com.calvemex.android.newhome.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The home screen's root: a ConstraintLayout that carries the background image.
 */
public class ImgConstraintLayout extends ConstraintLayout {

    public ImgConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
