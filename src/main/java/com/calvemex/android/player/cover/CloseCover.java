/*
 * Cover whose close icon, once bound, ends the hosting activity when clicked.
 */
package com.calvemex.android.player.cover;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yby.v11.myviu.R;

import d.n.a.c.i.b;

public class CloseCover extends b {

    @BindView(R.id.iv_close)
    public ImageView mCloseIcon;

    /**
     * The clicked view's context must be an Activity, or the cast throws ClassCastException.
     */
    @OnClick(R.id.iv_close)
    public void onViewClick(View view) {
        // 关闭影片页面
        ((Activity) view.getContext()).finish();
    }

    protected CloseCover() {
        super(null);
    }

}
