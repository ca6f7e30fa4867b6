/*
 * Shows each replay date as its date text alone, one per row, with the highlighted row set by the
 * base adapter.
 */
package app.playback.adapter;

import android.content.Context;

import com.jalderen.model.DateModel;

import java.util.List;

/**
 * 回看日期；当前日期的文字高亮。
 */
public class DateAdapter extends TextListAdapter<DateModel> {

    public DateAdapter(Context context, List<DateModel> list) {
        super(context, list);
    }

    @Override
    protected String textOf(DateModel item) {
        return item.getDate();
    }
}
