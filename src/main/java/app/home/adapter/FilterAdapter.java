/*
 * Binds filter choices to plain focusable text cells in a RecyclerView. Each cell shows its bean's
 * name and takes its selected state from isSelected. A click reports the cell's adapter position
 * to the ItemSelectListener, which is expected to change the selection and refresh the adapter.
 */
package app.home.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvemex.android.newhome.model.SecondModelBean;
import com.yby.v11.myviu.R;

import java.util.List;

/**
 * One filter row: a cell a choice, shown selected while it is chosen; a click goes to the listener.
 */
public class FilterAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    /**
     * The list is kept by reference, so whoever changes it must also notify the adapter.
     */
    public final List<SecondModelBean.DataBean.ListBean> items;
    public final ItemSelectListener listener;

    public FilterAdapter(List<SecondModelBean.DataBean.ListBean> items, ItemSelectListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public List<SecondModelBean.DataBean.ListBean> getItems() {
        return items;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        // setPadding takes pixels, not dp, so the cell size varies with screen density.
        cell.setPadding(16, 8, 16, 8);
        cell.setFocusable(true);
        // The selector drawable shows the selected and focused states that onBindViewHolder and
        // the D-pad set.
        cell.setBackgroundResource(R.drawable.list_selector_star);
        return new ItemViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).name);
        holder.itemView.setSelected(items.get(position).isSelected());
        // The position is read when the click happens, so it is RecyclerView.NO_POSITION (-1) if
        // the cell has left the adapter by then.
        holder.itemView.setOnClickListener(v -> listener.onItemSelected(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
