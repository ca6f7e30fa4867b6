/*
 * Filter screen built on NewSecondStarActivity. It supplies its own filter and page callbacks and
 * shows filter group 4 in the first row. Because showRow fills filterNames, later page requests go
 * to the filterlist endpoint.
 */
package com.calvemex.android.newhome;


import app.home.adapter.FilterAdapter;
import app.net.ApiClient;
import app.newhome.callback.FilterDataCallback;
import app.newhome.callback.FilterItemSelectListener;
import app.newhome.callback.FilterRequestCallback;
import d.q.a.b.c_2;

/**
 * 筛选影片：第一行是第 4 组筛选项（FilterItemSelectListener），影片页由 FilterDataCallback 送来。
 */
public class NewFilterActivity extends NewSecondStarActivity {
    public FilterAdapter slot4Adapter;

    @Override
    public ApiClient.ResultCallback filterCallback() {
        return new FilterRequestCallback(this);
    }

    @Override
    public c_2 pageCallback(int page) {
        return new FilterDataCallback(this, requestTag, page);
    }

    @Override
    public void showFilters() {
        // Needs at least five groups in the filter answer; otherwise group(4) throws inside
        // handleMessage, and the filter error text is shown instead.
        slot4Adapter = showRow(0, 4, new FilterItemSelectListener(this, group(4)));
    }

    public static FilterAdapter getSlot4Adapter(NewFilterActivity activity) {
        return activity.slot4Adapter;
    }
}
