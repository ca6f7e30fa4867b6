/*
 * Builds the live channel page as a single RecyclerView with a vlayout VirtualLayoutManager. A
 * DelegateAdapter stacks three sections: a 4-column grid of classifies, a subtitle, and a 4-column
 * grid of all channels. The data comes from the static lists that TitleContract fills when a live
 * list arrives, and they are read only when the view is created, so a new list needs a new
 * fragment. startChannel maps a position in the flat channel list back to a classify and an index
 * within it.
 */
package app.home.callback;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.calvemex.android.newhome.NewHomeV10Activity;
import com.veldavia.http.model.HomeDataBean;

import app.home.adapter.LiveClassAdapter;
import app.home.adapter.LiveItemAdapter;
import app.home.adapter.SubtitleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播频道页：直播分类、"频道"小标题和频道，用 vlayout 的 DelegateAdapter 排在一个列表里。
 * liveClassifies 和 liveChannels 取自直播列表（TitleContract 收到列表时填入）。
 */
public class LiveChannelFragment extends Fragment {
    /**
     * Both statics are shared by every instance and are replaced, not changed in place, on each
     * live list. liveChannels is every classify's channels laid end to end.
     */
    public static ArrayList<HomeDataBean> liveClassifies = new ArrayList<>();
    public static ArrayList<HomeDataBean.ListBean> liveChannels = new ArrayList<>();
    public static final int COLUMNS = 4;

    public RecyclerView channelList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        channelList = new RecyclerView(context);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        channelList.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        // 分类按整行排，最后一行多出的格子留空
        int classCount = (liveClassifies.size() + COLUMNS - 1) / COLUMNS * COLUMNS;
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        adapters.add(new LiveClassAdapter(context, new GridLayoutHelper(COLUMNS), liveClassifies, classCount, 80));
        adapters.add(new SubtitleAdapter(context));
        // Channel cells are 240 high, classify cells 80.
        adapters.add(new LiveItemAdapter(context, new GridLayoutHelper(COLUMNS), liveChannels, liveChannels.size(), 240));
        delegateAdapter.setAdapters(adapters);
        channelList.setAdapter(delegateAdapter);
        // The scroll listener gets this fragment.
        channelList.addOnScrollListener(new ChannelScrollListener(this));
        return channelList;
    }

    /**
     * A channel cell opens the live player: its position in liveChannels becomes its classify
     * (index + 1, as the classifies are numbered) and its index in that classify.
     */
    public static void startChannel(Context context, int position) {
        // Walks the classifies, taking each one's size from position until it fits. With classify
        // sizes 3 and 5 and position 4: 4 is not below 3, so position becomes 1; then 1 < 5, so
        // classify is 2 and index 1. A position past the end leaves classify at the classify count
        // and position at the remainder.
        int classify = 0;
        for (HomeDataBean bean : liveClassifies) {
            classify++;
            // A classify with a null list counts as empty.
            int size = bean.getList() == null ? 0 : bean.getList().size();
            if (position < size) break;
            position -= size;
        }
        ((NewHomeV10Activity) context).startPlayer(classify, position);
    }
}
