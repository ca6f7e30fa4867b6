/*
 * Supplies a single header row for a vlayout section that shows the channel subtitle string. The
 * SingleLayoutHelper is created once in the constructor and returned each time by
 * onCreateLayoutHelper. The text is set in onBindViewHolderWithOffset.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yby.v11.myviu.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class SubtitleAdapter extends DelegateAdapter.Adapter<ItemViewHolder> {
    public Context mContext;

    public LayoutHelper type;

    public SubtitleAdapter(Context context) {
        this.mContext = context;
        this.type = new SingleLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return type;
    }

    @Override
    public void onBindViewHolderWithOffset(ItemViewHolder holder, int position, int totalItemCount) {
        TextView textView = holder.itemView.findViewById(R.id.tv_subtitle);
        // The string is read from resources on each bind, so it follows the current
        // configuration's locale.
        textView.setText(mContext.getResources().getString(R.string.str_channel));
    }

    @Override
    public int getItemCount() {
        // Exactly one row, which matches the single-item layout of SingleLayoutHelper.
        return 1;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_item_subtitle, parent, false));
        return holder;
    }

    /**
     * The text is set in onBindViewHolderWithOffset, so nothing is done here.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

    }
}
