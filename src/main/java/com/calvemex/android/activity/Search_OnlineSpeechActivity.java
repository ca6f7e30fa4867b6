/*
 * Shows the films that match the keyword from the launching intent. The title is formatted with
 * that keyword, and SearchPageCallback is given the list view to fill from the primary host.
 */
package com.calvemex.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.yby.v11.myviu.R;

import app.net.AppConfig;
import app.player.detail.SearchPageCallback;

/**
 * 搜索：按 keyword 搜索影片，点击打开影片页面。
 */
public class Search_OnlineSpeechActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_film_list);
        String keyword = getIntent().getStringExtra("keyword");
        ((TextView) findViewById(R.id.film_list_title)).setText(getString(R.string.search_title, keyword));
        // Asks for page 1 with 20 entries. The list view is passed in, so the callback owns how
        // results reach the screen.
        SearchPageCallback.request((ListView) findViewById(R.id.film_list), AppConfig.primaryDnsHost, keyword, 1, 20);
    }
}
