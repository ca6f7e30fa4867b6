/*
 * Shows one day's programmes, each row as its time, two spaces and its name; the highlighting
 * comes from the shared text-list base.
 */
package app.playback.adapter;

import android.content.Context;

import com.jalderen.model.ItemModel;

import java.util.List;

/**
 * 一天的回看节目（时间 名称）；选中节目的文字高亮。
 */
public class ContentAdapter extends TextListAdapter<ItemModel.Data> {

    public ContentAdapter(Context context, List<ItemModel.Data> list) {
        super(context, list);
    }

    @Override
    protected String textOf(ItemModel.Data item) {
        return item.getTime() + "  " + item.getName();
    }
}
