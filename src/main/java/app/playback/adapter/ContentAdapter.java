package app.playback.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalderen.model.ItemModel;

import java.util.List;

/**
 * 一天的回看节目（时间 名称）；选中节目的文字高亮。
 */
public class ContentAdapter extends BaseAdapter {
    public final Context context;
    public final List<ItemModel.Data> list;
    public int selectedIndex = 0;

    public ContentAdapter(Context context, List<ItemModel.Data> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return MenuAdapter.row(context, convertView, list.get(position).getTime() + "  " + list.get(position).getName(), position == selectedIndex);
    }
}
