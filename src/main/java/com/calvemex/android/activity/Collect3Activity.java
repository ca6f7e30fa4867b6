/*
 * Favourites screen on the shared film list layout, titled once in onCreate; its list is filled
 * from VodStore's saved VodProgram favourites by a new FilmClickListener.
 */
package com.calvemex.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.ev.player.model.VodProgram;
import com.yby.v11.myviu.R;

import app.player.detail.FilmClickListener;
import d.b.b.a.a.VodStore;

/**
 * 收藏：收藏的影片，点击打开影片页面。
 */
public class Collect3Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_film_list);
        ((TextView) findViewById(R.id.film_list_title)).setText(R.string.collect_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume, so favourites changed while this screen was hidden show up when
        // the user returns.
        new FilmClickListener((ListView) findViewById(R.id.film_list), VodStore.favourites(this).getFavourites(VodProgram.class));
    }
}
