/*
 * Shows live channel category cells in one vlayout DelegateAdapter section. The item count and
 * layout helper are fixed when the adapter is built. The cell data is read at bind time from the
 * static LiveChannelFragment.liveClassifies list, so that list has to be filled before cells are
 * bound. onBindViewHolder gives each view its own layout params, and onBindViewHolderWithOffset
 * sets the title and click handler. A tap casts the context to NewHomeV10Activity, so the adapter
 * must be built with that activity or the click throws ClassCastException.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.calvemex.android.newhome.NewHomeV10Activity;
import com.veldavia.http.model.HomeDataBean;
import com.yby.v11.myviu.R;

import app.home.callback.LiveChannelFragment;

import java.util.ArrayList;

public class LiveClassAdapter extends DelegateAdapter.Adapter<ItemViewHolder> {
    public Context mContext;
    /**
     * Returned unchanged by onCreateLayoutHelper; it decides how vlayout arranges this section.
     */
    public LayoutHelper type;
    /**
     * Cell count reported by getItemCount. It is not tied to the size of liveClassifies, which is
     * why binding checks each position against that list.
     */
    public int mCount = 0;
    public RequestOptions defaultOptions;
    public RequestOptions highPriorityOptions;
    /**
     * Template copied into every bound view; when the height constructor is used it is
     * MATCH_PARENT wide.
     */
    public VirtualLayoutManager.LayoutParams layoutParams;

    /**
     * The width is MATCH_PARENT and height is the item height. For example, height 80 gives
     * full-width rows 80 pixels high.
     */
    public LiveClassAdapter(Context context, LayoutHelper type, ArrayList<HomeDataBean> dataList, int count, int height) {
        this(context, type, dataList, count, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * Stores the context, helper, count and params. Both option fields end up as a rounded-corner
     * transform with a 15 pixel radius.
     */
    public LiveClassAdapter(Context context, LayoutHelper type, ArrayList<HomeDataBean> dataList, int count
            , VirtualLayoutManager.LayoutParams layoutParams) {
        this.mContext = context;
        this.type = type;
        this.mCount = count;
        this.layoutParams = layoutParams;
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.pic_loading)
                .error(R.drawable.pic_loading)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        defaultOptions = RequestOptions.bitmapTransform(new RoundedCorners(15));
        RequestOptions priorityOptions = new RequestOptions()
                .placeholder(R.drawable.pic_loading)
                .error(R.drawable.pic_loading)
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(Target.SIZE_ORIGINAL);
        highPriorityOptions = RequestOptions.bitmapTransform(new RoundedCorners(15));
    }

    @Override
    public int getItemViewType(int position) {
        // Every cell has the same view type, so any recycled holder from this section can be
        // reused for any position.
        return 1;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // each item view gets its own copy of the shared layout params
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return type;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_live_class_vlayout, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolderWithOffset(ItemViewHolder holder, int position, int totalItemCount) {
        ImageView imageView = holder.itemView.findViewById(R.id.iv_big_img);
        TextView textView = holder.itemView.findViewById(R.id.tv_mv_title);
        LinearLayout linearLayout = holder.itemView.findViewById(R.id.ll_live_item);
        // With mCount 6 and 4 classifies, positions 0 to 3 show a title and positions 4 and 5 take
        // the else branch.
        if (position < LiveChannelFragment.liveClassifies.size()) {
            HomeDataBean classify = LiveChannelFragment.liveClassifies.get(position);
            textView.setText(classify.getClassify());
            linearLayout.setVisibility(View.VISIBLE);
            // the live player on this classify (numbered index + 1), as the home page's classify cell
            linearLayout.setOnClickListener(v -> ((NewHomeV10Activity) mContext).startPlayer(position + 1, 0));
        } else {
            // INVISIBLE rather than GONE keeps the cell's space, so the section keeps its shape
            // when there are fewer classifies than cells.
            linearLayout.setVisibility(View.INVISIBLE);
        }
    }
}
