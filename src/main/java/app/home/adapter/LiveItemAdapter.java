/*
 * Shows live channel tiles in one vlayout section, each tile with an icon and a name. The count
 * and layout helper come from the constructor. The channel data is read at bind time from the
 * static LiveChannelFragment.liveChannels list, using the position as the index. The first two
 * positions load icons with high priority at original size, and the rest use the default options.
 * A tap passes the position to LiveChannelFragment.startChannel.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.veldavia.http.model.HomeDataBean;
import com.yby.v11.myviu.R;

import app.util.ImageLoader;
import app.home.callback.LiveChannelFragment;

import java.util.ArrayList;

public class LiveItemAdapter extends DelegateAdapter.Adapter<ItemViewHolder> {
    public Context mContext;
    public LayoutHelper type;
    /**
     * Cell count. Binding calls liveChannels.get(position), so this count must not exceed that
     * list's size or get throws IndexOutOfBoundsException.
     */
    public int mCount = 0;
    public RequestOptions defaultOptions;
    public RequestOptions highPriorityOptions;
    public VirtualLayoutManager.LayoutParams layoutParams;

    /**
     * The width is MATCH_PARENT and the height argument is the item height. For example,
     * height 240 gives full-width cells 240 pixels high.
     */
    public LiveItemAdapter(Context context, LayoutHelper type, ArrayList<HomeDataBean.ListBean> dataList, int count, int height) {
        this(context, type, dataList, count, new VirtualLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public LiveItemAdapter(Context context, LayoutHelper type, ArrayList<HomeDataBean.ListBean> dataList, int count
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
        // Adds center crop and then 15 pixel rounded corners on top of the placeholder, error
        // image and DATA disk caching set above.
        defaultOptions = options.transform(new CenterCrop(), new RoundedCorners(15));
        RequestOptions priorityOptions = new RequestOptions()
                .placeholder(R.drawable.pic_loading)
                .error(R.drawable.pic_loading)
                .centerCrop()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(Target.SIZE_ORIGINAL);
        // Applies the same transforms to the high-priority options, which also request the image
        // at its original size instead of the view size.
        highPriorityOptions = priorityOptions.transform(new CenterCrop(), new RoundedCorners(15));
    }

    @Override
    public int getItemViewType(int position) {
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
        ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_live_vlayout, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolderWithOffset(ItemViewHolder holder, int position, int totalItemCount) {
        ImageView imageView = holder.itemView.findViewById(R.id.iv_big_img);
        TextView textView = holder.itemView.findViewById(R.id.tv_mv_title);
        HomeDataBean.ListBean channel = LiveChannelFragment.liveChannels.get(position);
        // For a list of 5 channels, tiles 0 and 1 load with HIGH priority and original size, while
        // tiles 2 to 4 use defaultOptions.
        if (position <= 1) {
            ImageLoader.load(mContext, channel.getIcon(), imageView, highPriorityOptions);
        } else {
            ImageLoader.load(mContext, channel.getIcon(), imageView, defaultOptions);
        }
        textView.setText(channel.getDname());
        // The listener is replaced on every bind and captures that bind's position, so a recycled
        // view opens the channel it now shows.
        holder.itemView.setOnClickListener(v -> LiveChannelFragment.startChannel(mContext, position));
    }
}
