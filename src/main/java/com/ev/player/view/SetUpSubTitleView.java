package com.ev.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The player's subtitle set-up panel, bound by ControllerCover; a plain container.
 */
public class SetUpSubTitleView extends FrameLayout {
    public SetUpSubTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
