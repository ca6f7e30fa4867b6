/*
 * Play-history screen on the film list layout. List clicks, long clicks and selection, and clicks
 * on the cover image, each go to a listener that holds this activity. On each resume, the history
 * is read again from VodStore, the list adapter is rebuilt from the item names, and a
 * ClickEnableTimer is started; static accessors give the listeners the cover view and image
 * options.
 */
package com.calvemex.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.ev.player.model.Model_history;
import com.yby.v11.myviu.R;

import app.listener.ClickEnableTimer;
import app.listener.HistoryClickListener;
import app.listener.HistoryItemClickListener;
import app.listener.HistoryItemLongClickListener;
import app.listener.HistoryItemSelectedListener;
import d.b.b.a.a.VodStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放记录：点击播放，长按删除，选中时显示海报。
 */
public class HistoryActivity extends Activity {
    public ListView historyListView;
    /**
     * Starts empty and is replaced, not changed in place, by reload; list positions line up with
     * indexes here.
     */
    public List<Model_history> historyItems = new ArrayList<>();
    public ImageView coverView;
    public RequestOptions imageOptions = new RequestOptions();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_film_list);
        ((TextView) findViewById(R.id.film_list_title)).setText(R.string.history_title);
        historyListView = findViewById(R.id.film_list);
        coverView = findViewById(R.id.film_cover);
        historyListView.setOnItemClickListener(new HistoryItemClickListener(this));
        historyListView.setOnItemLongClickListener(new HistoryItemLongClickListener(this));
        historyListView.setOnItemSelectedListener(new HistoryItemSelectedListener(this));
        coverView.setOnClickListener(new HistoryClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // reload has to come before updateView, because updateView builds the adapter from
        // historyItems.
        reload(this);
        updateView(this);
    }

    public static void reload(HistoryActivity activity) {
        activity.historyItems = VodStore.history(activity).getHistory();
    }

    /** 刷新列表，稍后恢复点击 */
    public static void updateView(HistoryActivity activity) {
        List<String> names = new ArrayList<>();
        // Each entry adds one row, so entries with the same name stay separate rows.
        for (Model_history item : activity.historyItems) {
            names.add(item.name);
        }
        // A new adapter on each refresh, built in history order, so list position n is
        // historyItems entry n.
        activity.historyListView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        // Started on every refresh, with both durations set to 500 ms.
        new ClickEnableTimer(activity, 500L, 500L).start();
    }

    public static ImageView getCoverView(HistoryActivity activity) {
        return activity.coverView;
    }

    public static RequestOptions getImageOptions(HistoryActivity activity) {
        return activity.imageOptions;
    }
}
