/*
 * Shows the channels of the chosen category by name, one per row; MenuSelectListener builds a new
 * one whenever the category changes.
 */
package app.playback.adapter;

import android.content.Context;

import com.calvemex.android.model.TvListBean;

import java.util.List;

/**
 * 频道列表；当前频道的文字高亮。
 */
public class LeftMenuAdapter extends TextListAdapter<TvListBean.Tvlist> {

    public LeftMenuAdapter(Context context, List<TvListBean.Tvlist> list) {
        super(context, list);
    }

    @Override
    protected String textOf(TvListBean.Tvlist item) {
        return item.getName();
    }
}
