package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yby.v11.myviu.R;

import d.a.a.a.b_2;
import d.a.a.a.c_2;

/**
 * A single heading cell whose text is always R.string.str_channel.
 */
public class SubtitleAdapter extends b_2.a_2<ItemViewHolder> {
    public Context mContext;

    public c_2 type;

    public SubtitleAdapter(Context context) {
        this.mContext = context;
        this.type = new d.a.a.a.b.k_2();
    }

    /**
     * View type 0 differs from the 1 returned by the live adapters.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public c_2 qA() {
        return type;
    }

    @Override
    public void a(ItemViewHolder holder, int position, int totalItemCount) {
        TextView textView = holder.itemView.findViewById(R.id.tv_subtitle);
        textView.setText(mContext.getResources().getString(R.string.str_channel));
    }

    /**
     * This adapter always has exactly one cell.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_item_subtitle, parent, false));
        return holder;
    }

    /**
     * The text is set in a(...), so nothing is done here.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

    }
}
