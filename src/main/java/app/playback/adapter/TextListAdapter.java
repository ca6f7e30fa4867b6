/*
 * Supplies the shared row view for the playback lists: each row is a plain TextView filled by the
 * subclass's textOf, and the row at selectedIndex is drawn yellow while the others are white.
 */
package app.playback.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 回看列表的共同部分：一行一个文字，选中项黄色。
 */
public abstract class TextListAdapter<T> extends BaseAdapter {
    public final Context context;
    public final List<T> list;
    /**
     * Starts at 0, so the first row is highlighted until another index is set; there is no range
     * check, so an index past the end highlights no row.
     */
    public int selectedIndex = 0;

    public TextListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /** 一行显示的文字 */
    protected abstract String textOf(T item);

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // The redraw is needed because the colour is chosen only in getView.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row.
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
        // A recycled view is reused only when it is a TextView, and every property is set again
        // below because a reused row still carries its old text and colour.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setPadding(16, 12, 16, 12);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextSize(20);
        view.setText(textOf(list.get(position)));
        view.setTextColor(position == selectedIndex ? Color.YELLOW : Color.WHITE);
        return view;
    }
}
