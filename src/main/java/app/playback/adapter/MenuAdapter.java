package app.playback.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvemex.android.model.TvListBean;

import java.util.List;

/**
 * 回看分类列表；当前分类的文字高亮。
 */
public class MenuAdapter extends BaseAdapter {
    public final Context context;
    public final List<TvListBean> list;
    public int selectedIndex = 0;

    public MenuAdapter(Context context, List<TvListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    /** 列表行：一个文字，选中项黄色 */
    public static TextView row(Context context, View convertView, String text, boolean selected) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setPadding(16, 12, 16, 12);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextSize(20);
        view.setText(text);
        view.setTextColor(selected ? Color.YELLOW : Color.WHITE);
        return view;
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
        return row(context, convertView, list.get(position).getName(), position == selectedIndex);
    }
}
