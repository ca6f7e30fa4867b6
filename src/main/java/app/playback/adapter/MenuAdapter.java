/*
 * Shows the replay categories by name, one per row; MenuSelectListener moves its highlight through
 * setSelectedIndex.
 */
package app.playback.adapter;

import android.content.Context;

import com.calvemex.android.model.TvListBean;

import java.util.List;

/**
 * 回看分类列表；当前分类的文字高亮。
 */
public class MenuAdapter extends TextListAdapter<TvListBean> {

    public MenuAdapter(Context context, List<TvListBean> list) {
        super(context, list);
    }

    @Override
    protected String textOf(TvListBean item) {
        return item.getName();
    }
}
