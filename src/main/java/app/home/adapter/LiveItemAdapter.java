package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.veldavia.http.model.HomeDataBean;
import com.yby.v11.myviu.R;

import d.a.a.a.b_2;

import app.util.ImageLoader;
import app.home.callback.LiveChannelFragment;

import java.util.ArrayList;

/**
 * Cells read their channel from the static LiveChannelFragment.liveChannels by position, so the
 * count given must not exceed that list's size.
 */
public class LiveItemAdapter extends b_2.a_2<ItemViewHolder> {
    public Context mContext;
    public d.a.a.a.c_2 type;
    public int mCount = 0;
    public d.e.a.g.g_2 defaultOptions;
    public d.e.a.g.g_2 highPriorityOptions;
    public VirtualLayoutManager.LayoutParams layoutParams;

    /**
     * -1 is MATCH_PARENT width and the padding argument becomes the item height. For example,
     * padding 240 gives full-width cells 240 pixels high.
     */
    public LiveItemAdapter(Context context, d.a.a.a.c_2 type, ArrayList<HomeDataBean.ListBean> dataList, int count, int padding) {
        this(context, type, dataList, count, new VirtualLayoutManager.LayoutParams(-1, padding));
    }

    public LiveItemAdapter(Context context, d.a.a.a.c_2 type, ArrayList<HomeDataBean.ListBean> dataList, int count
            , VirtualLayoutManager.LayoutParams layoutParams) {
        this.mContext = context;
        this.type = type;
        this.mCount = count;
        this.layoutParams = layoutParams;
        d.e.a.g.g_2 options = new d.e.a.g.g_2()
                .Eg(R.drawable.pic_loading)
                .error(R.drawable.pic_loading)
                .pH()
                .a(d.e.a.c.b.s.DATA);
        defaultOptions = d.e.a.g.g_2.b(new d.e.a.c.d.a.A(15));
        d.e.a.g.g_2 priorityOptions = new d.e.a.g.g_2()
                .Eg(R.drawable.pic_loading)
                .error(R.drawable.pic_loading)
                .pH()
                .a(d.e.a.i_2.HIGH)
                .a(d.e.a.c.b.s.DATA)
                .Dg(Integer.MIN_VALUE);
        highPriorityOptions = d.e.a.g.g_2.b(new d.e.a.c.d.a.A(15));
    }

    /**
     * Every cell uses view type 1, so a holder from any position can be recycled for any other.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // each item view gets its own copy of the shared layout params
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
    }

    /**
     * This count is fixed when the adapter is built and does not follow later changes to
     * liveChannels.
     */
    @Override
    public int getItemCount() {
        return mCount;
    }

    @Override
    public d.a.a.a.c_2 qA() {
        return type;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_live_vlayout, parent, false));
        return holder;
    }

    @Override
    public void a(ItemViewHolder holder, int position, int totalItemCount) {
        ImageView imageView = holder.itemView.findViewById(R.id.iv_big_img);
        TextView textView = holder.itemView.findViewById(R.id.tv_mv_title);
        // get throws IndexOutOfBoundsException once position reaches the size of liveChannels.
        HomeDataBean.ListBean banner = LiveChannelFragment.liveChannels.get(position);
        // Positions 0 and 1, the first two cells, load with highPriorityOptions. All other
        // positions use defaultOptions.
        if (position <= 1) {
            ImageLoader.load2(mContext, banner.getIcon(), imageView, highPriorityOptions);
        } else {
            ImageLoader.load2(mContext, banner.getIcon(), imageView, defaultOptions);
        }
        textView.setText(banner.getDname());
    }
}
