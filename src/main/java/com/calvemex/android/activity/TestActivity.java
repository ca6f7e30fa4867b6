/*
 * Plays the address in TestLiveActivity.streamUrl through a bare MediaPlayer on the live surface,
 * with that address as the title. Preparing is asynchronous. The prepared, seek-complete and
 * completion listeners each receive this activity and handle playback from there. surfaceCreated
 * attaches the display once the surface exists.
 */
package com.calvemex.android.activity;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.live.TestLiveActivity;
import com.yby.v11.myviu.R;

import app.listener.IndexCompletionListener;
import app.listener.PreparedListener;
import app.listener.SeekCompleteListener;
import app.net.AppConfig;

/**
 * 媒体测试：用 MediaPlayer 播放测试流，准备好和跳转完成后开始播放，播完提示。
 */
public class TestActivity extends Activity implements SurfaceHolder.Callback {
    public MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_player);
        ((TextView) findViewById(R.id.live_name)).setText(TestLiveActivity.streamUrl);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener(this));
        mediaPlayer.setOnCompletionListener(new IndexCompletionListener(this));
        try {
            mediaPlayer.setDataSource(TestLiveActivity.streamUrl);
            // prepareAsync returns at once and nothing here calls start, so playback depends on
            // the prepared listener.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A bad address or player state is only logged, and the screen stays with nothing
            // playing.
            AppConfig.logMessage("media test failed: " + e);
        }
        ((SurfaceView) findViewById(R.id.live_surface)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A display can only be set once the surface exists, which may be after preparing has
        // begun.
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
        // Frees the native player; the listeners hold this activity and must not use the player
        // after this.
        mediaPlayer.release();
    }
}
