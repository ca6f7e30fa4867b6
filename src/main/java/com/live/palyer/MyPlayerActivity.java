/*
 * Plays one live channel chosen by the classify and channelIndex extras. onCreate walks the shared
 * liveList, counting only programs of that classify, and finishes when none sits at that position.
 * Otherwise it saves the pair to preferences, shows the channel name and prepares a MediaPlayer on
 * the channel's path asynchronously, starting playback once prepared. surfaceCreated attaches the
 * display and onDestroy releases the player.
 */
package com.live.palyer;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.live.palyer.model.Model_LiveProgram;
import com.yby.v11.myviu.R;

import app.net.AppConfig;
import app.net.http.prefs.PrefsUtil;

/**
 * 直播播放器：播放首页传来的分类 classify 中第 channelIndex 个频道（它的第一个地址），显示频道名。
 */
public class MyPlayerActivity extends Activity implements SurfaceHolder.Callback {
    public MediaPlayer mediaPlayer;
    public Model_LiveProgram channel;
    public TextView nameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_player);
        nameView = findViewById(R.id.live_name);
        int classify = getIntent().getIntExtra("classify", 1);
        int index = getIntent().getIntExtra("channelIndex", 0);
        for (Model_LiveProgram program : MyApplication.getInstance().liveList) {
            // The && makes index-- run only for programs of the requested classify, so index
            // counts within that classify. With classify 2 and channelIndex 1, the first
            // classify-2 program turns index 1 into 0 and is skipped, and the second one meets 0
            // and is taken.
            if (program.classifyId == classify && index-- == 0) {
                channel = program;
                break;
            }
        }
        if (channel == null) { // 没有这个频道
            finish();
            return;
        }
        // 首页的直播标题下次打开这个频道
        PrefsUtil.saveString(this, "channel_classifyid", String.valueOf(classify));
        // The extra is read again because the loop has already decremented index.
        PrefsUtil.saveString(this, "channel_index", String.valueOf(getIntent().getIntExtra("channelIndex", 0)));
        nameView.setText(channel.dname);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        try {
            mediaPlayer.setDataSource(channel.path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            AppConfig.logMessage("live play failed: " + channel.path + " " + e);
        }
        ((SurfaceView) findViewById(R.id.live_surface)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mediaPlayer is still null when onCreate returned early for a missing channel.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
