package app.home.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The holder of the live page's and the filter rows' cells: the adapters look their views up on
 * itemView.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
