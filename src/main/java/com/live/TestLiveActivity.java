/*
 * Plays one network stream with ExoPlayer and lets buttons switch or report the selected subtitle
 * track. onCreate sets the layout, may open the system caption settings when captions are off,
 * then calls init, which builds the track selector, the player and the media source in that order
 * and connects the player to the PlayerView and SubtitleView. The track methods read the shared
 * player field and look up the text renderer's position each time through findTextRendererIndex.
 * Once playback starts, logTrackGroups logs the group and track indices that applyTrackOverride
 * accepts; onPause pauses the player and onDestroy releases it.
 */
package com.live;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.accessibility.CaptioningManager;
import android.widget.Toast;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.yby.v11.myviu.R;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.app.util.LogUtils;
import com.live.player.LiveRenderersFactory;

import java.util.HashMap;

public class TestLiveActivity extends Activity {

    /**
     * Built in init and set to null in onDestroy, so the track and lifecycle methods rely on init
     * having run and onDestroy not yet having run.
     */
    public SimpleExoPlayer player;
    /**
     * The same selector is given to the player in init; showCurrentSubtitleTrack reads this field,
     * while applyTrackOverride and setSubtitleLanguage fetch it back from the player.
     */
    public DefaultTrackSelector trackSelector;
    public PlayerView playerView;
    /** 测试流地址（测试和运行命令指向本机的服务器） */
    public static String streamUrl = "http://203.0.113.10:8383/stream/my/hbo/master.m3u8?u=user&p=YOUR_PASSWORD";

    // 应用字幕轨道切换
    public final void applyTrackOverride(int groupIndex, int trackIndex) {
        // The cast throws ClassCastException if getTrackSelector() returns anything other than a DefaultTrackSelector.
        DefaultTrackSelector trackSelector = (DefaultTrackSelector)player.getTrackSelector();
        if (trackSelector == null) return;

        // The mapped track info is null until the selector has mapped the prepared media's tracks,
        // so a button press made before that changes nothing.
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) return;

        // 通过动态检测获取字幕渲染器索引
        int textRendererIndex = findTextRendererIndex(player);
        if (textRendererIndex == -1 ) { // 无字幕渲染器时跳过
            return;
        }
        // Only the text renderer's groups are listed here, so groupIndex counts within them; with
        // two subtitle groups, btn_switch2 passes 1 and selects track 0 of the second group.
        TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(textRendererIndex);

        // An out-of-range group index returns without changing anything; trackIndex is not
        // range-checked in this method.
        if (groupIndex < 0 || groupIndex >= trackGroups.length) return;
        // buildUponParameters starts from the current parameters, so the preferred language from
        // setSubtitleLanguage and the role flag from init are kept next to the new override.
        DefaultTrackSelector.ParametersBuilder params = trackSelector.buildUponParameters();
        // The override is set on the builder before build(), so the built parameters carry it when
        // handed to setParameters().
        params.setSelectionOverride(textRendererIndex, trackGroups, new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex));
        trackSelector.setParameters(params.build()); // 应用新参数
    }

    // 显示当前选中字幕轨道
    public final void showCurrentSubtitleTrack() {
        int textRendererIndex = findTextRendererIndex(player);
        if (trackSelector.getCurrentMappedTrackInfo()== null) return;

        // getCurrentTrackSelections has one entry per renderer and a null entry where that
        // renderer has nothing selected, which leads to the "none selected" toast.
        TrackSelection textSelection = player.getCurrentTrackSelections().get(textRendererIndex);
        if (textSelection != null) {
            Format format = textSelection.getFormat(0);
            Toast.makeText(this, "当前字幕轨道: " + format.language, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "无字幕轨道被选中", Toast.LENGTH_SHORT).show();
        }
    }


    //启用字幕
    public final void setSubtitleLanguage() {
        DefaultTrackSelector trackSelector = (DefaultTrackSelector)player.getTrackSelector();
        if (trackSelector != null) {
            DefaultTrackSelector.ParametersBuilder param = trackSelector.buildUponParameters();
            // Lets a subtitle track with no language tag be chosen when no track matches the
            // preferred language.
            param.setSelectUndeterminedTextLanguage(true);
            param.setPreferredTextLanguage("zh");  //  选定字幕有关参数，当字幕为中文的时候，选定。
            trackSelector.setParameters(param.build());
            LogUtils.log("===zzz,build");
        }
    }

    /**
     * Every request made for this source, for the manifest and the segments alike, carries the
     * fixed headers and user agent below; the URI decides which source type is built.
     */
    public final MediaSource
    buildMediaSource(Uri uri) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("ss", "7");
        headers.put("hostmain", "ev");
        headers.put("utc", "1715834084328");
        headers.put("ks", "YOUR_KS_KEY");
        headers.put("mac", "000000000000");

        String userAgent = "com.example.player/20240516 (Linux;Android Android12.0OS) ExoPlayerLib/2.14.2";
        // Connect and read timeouts are 8000 ms each, and the final true allows redirects that
        // switch between http and https.
        HttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSourceFactory(userAgent,8000,8000, true);
        // set replaces the factory's default request properties with this map, so these headers
        // are sent on each request the factory makes.
        dataSourceFactory.getDefaultRequestProperties().set(headers);

        // The type comes from the URI path; the ".m3u8" ending of streamUrl gives C.TYPE_HLS, so
        // the HLS branch below is used.
        int type = Util.inferContentType(uri);

        MediaItem.Builder itemBuilder = new MediaItem.Builder();
        itemBuilder.setUri(uri);
        // For a progressive type this returns null, which leaves the MIME type unset.
        itemBuilder.setMimeType(Util.getAdaptiveMimeTypeForContentType(type));
        MediaItem mediaItem = itemBuilder.build();

        Log.e("AAAA", "contentType===" + type);

        // 0 = DASH, 1 = SmoothStreaming, 2 = HLS, 其他按普通流处理
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
            default:
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem);
        }
    }

    public final void init() {
        playerView = (PlayerView) findViewById(R.id.exo_player_view);
        playerView.requestFocus();
        // 设置切换按钮的点击事件
        findViewById(R.id.btn_switch).setOnClickListener(v -> applyTrackOverride(0, 0));
        findViewById(R.id.btn_switch2).setOnClickListener(v -> applyTrackOverride(1, 0));
        findViewById(R.id.btn_switch3).setOnClickListener(v -> showCurrentSubtitleTrack());


        // With extension mode on, the factory may create extension renderers as well as the
        // built-in ones.
        DefaultRenderersFactory renderersFactory = new LiveRenderersFactory(this);
        renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);

        trackSelector = new DefaultTrackSelector(this);
        DefaultTrackSelector.ParametersBuilder paramsBuilder = trackSelector.buildUponParameters();
        // Index 3 is fixed here, while the other methods find the text renderer at run time
        // through findTextRendererIndex.
        paramsBuilder.setRendererDisabled(3, false);
        paramsBuilder.setPreferredTextRoleFlags(C.ROLE_FLAG_SUBTITLE);
        // This overload builds the parameters from the builder itself.
        trackSelector.setParameters(paramsBuilder);


        SimpleExoPlayer.Builder playerBuilder = new SimpleExoPlayer.Builder(this, renderersFactory);
        playerBuilder.setTrackSelector(trackSelector);
        // The selector has to be set before build; the player keeps it for its whole life.
        player = playerBuilder.build();

        SubtitleView subtitleView = (SubtitleView) findViewById(R.id.subtitle_view);
        // The player sends text cues straight to this SubtitleView, in addition to any subtitle
        // view inside the PlayerView.
        player.addTextOutput(subtitleView);

        playerView.setVisibility(View.VISIBLE);
        playerView.setPlayer(player);


        // Has to come after build, because setSubtitleLanguage reads the selector back from the
        // player.
        setSubtitleLanguage();

        MediaSource mediaSource = buildMediaSource(Uri.parse(streamUrl));

        // The listener logs the text groups each time playback starts or resumes, by which point
        // the mapped track info is normally available.
        player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // 播放时输出字幕轨道信息
                if(isPlaying) {
                    logTrackGroups(player);
                }
            }
        });


        player.prepare(mediaSource);

        // Playback starts on its own once enough is buffered.
        player.setPlayWhenReady(true);  //准备就绪默认播放。
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_subtitle_activity);

        // CaptioningManager exists only from KitKat on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final CaptioningManager captioningManager =  (CaptioningManager) getSystemService(CAPTIONING_SERVICE);
            // The settings screen opens on top of this activity, but init still runs right after,
            // so the player is built either way.
            if (captioningManager != null && !captioningManager.isEnabled()) {
                // Suggest that the user enables captions.
                startActivity(new Intent(Settings.ACTION_CAPTIONING_SETTINGS));
            }
        }

        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // release frees the player's decoders and network resources; the field is then set to null
        // so that no later call reaches the released instance.
        player.release();
        player = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps the player prepared and at its current position.
        player.pause();
    }
    // 动态检测字幕渲染器索引（3 为文本轨道类型）
    public final int findTextRendererIndex(SimpleExoPlayer player) {
        // Returns the first renderer of text type, in the order the renderers factory created
        // them, or -1 when there is none.
        int rendererCount = player.getRendererCount();
        for (int i = 0; i < rendererCount; i++) {
            if (player.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                return i;
            }
        }
        return -1; // 未找到字幕渲染器
    }
    /**
     * The group and track numbers logged here are the same indices applyTrackOverride takes as
     * groupIndex and trackIndex. Formats for which MimeTypes.isText is false are skipped, but they still count
     * toward j.
     */
    public void logTrackGroups(SimpleExoPlayer player){

        DefaultTrackSelector trackSelector = (DefaultTrackSelector) player.getTrackSelector();
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo == null) return;

        int rendererIndex =  findTextRendererIndex(player);
        if (rendererIndex == -1) return;

        TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);

        for (int i = 0; i < trackGroups.length; i++) {
            TrackGroup group = trackGroups.get(i);
            for (int j = 0; j < group.length; j++) {
                Format format = group.getFormat(j);
                // The sample MIME type decides whether a format is logged, whatever its group's
                // position.
                if (MimeTypes.isText(format.sampleMimeType)) { // 只处理文本类型格式
                    LogUtils.log("===xxx group=" + i +",track=" + j +  ",la="+format.language + ",type=" + format.sampleMimeType);
                }
            }
        }
    }
}
