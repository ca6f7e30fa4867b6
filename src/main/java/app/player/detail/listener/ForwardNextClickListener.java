/*
 * Forwards a click on the forward-next control straight to the ControllerCover's onViewClick,
 * which chooses the action from the clicked view; the binding reference is stored but never used
 * here.
 */
package app.player.detail.listener;

import android.view.View;

import com.calvemex.android.player.cover.ControllerCover;
import com.calvemex.android.player.cover.ControllerCover_ViewBinding;

/**
 * Bound by ControllerCover_ViewBinding; hands the click to the cover's onViewClick.
 */
public class ForwardNextClickListener implements View.OnClickListener {
    public final ControllerCover_ViewBinding binding;
    public final ControllerCover target;

    public ForwardNextClickListener(ControllerCover_ViewBinding binding, ControllerCover target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onViewClick(view);
    }
}
