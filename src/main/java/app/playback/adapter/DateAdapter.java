package app.playback.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalderen.model.DateModel;

import java.util.List;

/**
 * 回看日期；当前日期的文字高亮。
 */
public class DateAdapter extends BaseAdapter {
    public final Context context;
    public final List<DateModel> list;
    public int selectedIndex = 0;

    public DateAdapter(Context context, List<DateModel> list) {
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
        return MenuAdapter.row(context, convertView, list.get(position).getDate(), position == selectedIndex);
    }
}
