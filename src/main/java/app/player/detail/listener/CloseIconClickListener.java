/*
 * Passes a click on the close icon unchanged to the CloseCover's onViewClick, which decides from
 * the view what to do; the stored binding takes no part in handling it.
 */
package app.player.detail.listener;

import android.view.View;

import com.calvemex.android.player.cover.CloseCover;
import com.calvemex.android.player.cover.CloseCover_ViewBinding;

/**
 * Bound by CloseCover_ViewBinding; hands the click to the cover's onViewClick.
 */
public class CloseIconClickListener implements View.OnClickListener {
    public final CloseCover_ViewBinding binding;
    public final CloseCover target;

    public CloseIconClickListener(CloseCover_ViewBinding binding, CloseCover target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.onViewClick(view);
    }
}
