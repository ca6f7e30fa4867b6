package com.calvemex.android.newhome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yby.v11.myviu.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The star screen's list of live classes: a cell a class of the live list with its channel count,
 * the selected one marked.
 */
public class StarView extends LinearLayout {

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** content: the live list {"data":[{classify,list:[..]}]} */
    public void setData(String content, int selectedIndex) {
        removeAllViews();
        try {
            JSONArray classes = new JSONObject(content).getJSONArray("data");
            for (int i = 0; i < classes.length(); i++) {
                TextView cell = new TextView(getContext());
                cell.setText(classes.getJSONObject(i).getString("classify") + " " + classes.getJSONObject(i).getJSONArray("list").length());
                cell.setPadding(24, 12, 24, 12);
                cell.setBackgroundResource(R.drawable.list_selector_star);
                cell.setSelected(i == selectedIndex);
                addView(cell);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
