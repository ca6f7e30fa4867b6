/*
 * Passes each title-bar selection to the activity's selectTitle, after the superclass's default
 * handling.
 */
package app.newhome;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.calvemex.android.newhome.NewHomeV10Activity;

/**
 * A title selected in the title bar shows its page.
 */
public class TabSelectListener extends OnChildViewHolderSelectedListener {

    public final NewHomeV10Activity activity;

    public TabSelectListener(NewHomeV10Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        super.onChildViewHolderSelected(parent, child, position, subposition);
        // Negative positions, such as RecyclerView.NO_POSITION (-1), are ignored, so selectTitle
        // only receives real indexes.
        if (position >= 0) {
            activity.selectTitle(position);
        }
    }
}
