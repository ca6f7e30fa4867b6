/*
 * Binds the close icon of a CloseCover from a source view and later undoes that binding. The
 * constructor finds the required view, stores it on the cover and keeps its own reference, so
 * unbind can still detach the click listener after the cover's field is cleared.
 */
package com.calvemex.android.player.cover;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yby.v11.myviu.R;

import app.player.detail.listener.CloseIconClickListener;

public class CloseCover_ViewBinding implements Unbinder {
    public CloseCover target;

    public View iconView;

    public CloseCover_ViewBinding(final CloseCover target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseIcon' and method 'onViewClick'");
        target.mCloseIcon = Utils.castView(view, R.id.iv_close, "field 'mCloseIcon'", ImageView.class);
        iconView = view;
        view.setOnClickListener(new CloseIconClickListener(this,target));
    }

    @Override
    public void unbind() {
        CloseCover target = this.target;
        // A second unbind call throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCloseIcon = null;


        iconView.setOnClickListener(null);
        iconView = null;

    }
}
