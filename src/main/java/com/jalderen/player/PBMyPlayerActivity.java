/*
 * Replay player screen. onCreate reads the videolist and start index from the intent, lists the
 * names, picks one of three player engines and starts the current video. playCurrentVideo sends
 * http URLs straight to urlHandler as message 2; for other URLs it queries a local relay for the
 * channel and hands a 200 body to PlayUrlCallback or reports failure as urlHandler message 4.
 * activeHandler runs the speed task and the loading-prompt messages, while playerHandler plays a
 * URL with Ijk. Player operations check mediaPlayer first, then ijkPlayer, then aPlayer, so the
 * first engine present is used, and static accessors expose state to the handler, listener and
 * callback classes.
 */
package com.jalderen.player;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aplayer.aplayerandroid.APlayerAndroid;
import com.ev.player.model.VodVideo;
import com.jalderen.model.PBVodVideo;
import com.yby.v11.myviu.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import app.http.client.HttpClient;
import app.net.AppConfig;
import app.net.http.prefs.PrefsUtil;
import app.tv.core.DecodeSettings;
import app.video.control.ControlBar;
import app.video.control.FocusChangeListener;
import app.video.control.ItemClickListener;
import app.video.control.PageRegistry;
import app.video.control.PlayClickListener;
import app.video.control.PlayUrlCallback;
import app.video.control.PlayerMessageHandler;
import app.video.control.PlayerUrlHandler;
import app.video.control.RevealClickListener;
import app.video.control.RevealTouchListener;
import app.video.control.SpeedRunnable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 回看播放器：播放 PlayBackActivity 传来的一天的节目，从 index 开始。http 地址直接播放（URL 处理 2），
 * 其他地址先探测本机转发端口，成功后播放转发地址（PlayUrlCallback，URL 处理 3）。内核：APlayer 模式用
 * APlayerAndroid，一个包名固定用 MediaPlayer，其余交给 IjkMediaPlayer（播放处理）。
 */
public class PBMyPlayerActivity extends Activity {
    /**
     * Set only in the fixed-package branch through prepareMediaPlayer; the engine dispatch methods
     * check it before the other two engines.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Created in the default branch of onCreate, or lazily by playWithIjk when a URL is played
     * through Ijk.
     */
    public IjkMediaPlayer ijkPlayer;
    public APlayerAndroid aPlayer;
    /** 软解（视频设置 ruanjie）时用 APlayer */
    public boolean aPlayerMode;
    public ControlBar controlBar;
    public SurfaceView surfaceView;
    public LinearLayout surfaceLayout;
    public ListView listView;
    public ImageView menuIcon;
    public TextView titleView, progressView, countingView, kbsView;
    public View liveLoadingView, refreshView, bufferingLayout, loadingLayout, speedLayout, tipLayout;
    public List<VodVideo> videoList = new ArrayList<>();
    public VodVideo currentVideo;
    /**
     * currentIndex is the position in videoList; lastPosition is the millisecond position to
     * return to after a retry, where 0 means none.
     */
    public int currentIndex, lastPosition;
    public String playUrl, progressText;
    /**
     * pauseFlag records a user pause so onSeekFinished does not resume; seeking stops
     * updateProgress from moving the seek bar.
     */
    public boolean pauseFlag, seeking, listFocused;
    /** 加载提示是否显示 */
    public boolean isToast;
    /**
     * The previous sample for computeSpeed; while lastRxTime is 0 there is no sample yet, so the
     * first speed reported is 0.
     */
    public long lastRxBytes, lastRxTime;
    public final Handler activeHandler = new PlayerMessageHandler(this);
    public final Handler urlHandler = new PlayerUrlHandler(this);
    /** 按线路（1、4 首次，2、3 转发）播放地址，交给 Ijk 内核 */
    public final Handler playerHandler = new Handler(Looper.getMainLooper(), msg -> {
        // The URL arrives as msg.obj and is turned into text with toString, so it must not be
        // null.
        playWithIjk(msg.obj.toString());
        return true;
    });
    public final SpeedRunnable speedRunnable = new SpeedRunnable(this);

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pb_player);
        Intent intent = getIntent();
        // Without a videolist extra the list stays empty, and the index check below then starts
        // nothing.
        if (intent.getSerializableExtra("videolist") != null) {
            videoList = (List<VodVideo>) intent.getSerializableExtra("videolist");
        }
        currentIndex = intent.getIntExtra("index", 0);
        // tvOrPad defaults to "0" when absent and is passed to ControlBar unchanged.
        String mode = intent.getStringExtra("tvOrPad") == null ? "0" : intent.getStringExtra("tvOrPad");
        surfaceView = findViewById(R.id.surface_view);
        surfaceLayout = findViewById(R.id.surface_layout);
        listView = findViewById(R.id.video_list);
        menuIcon = findViewById(R.id.menu_icon);
        titleView = findViewById(R.id.text_program_name);
        progressView = findViewById(R.id.text_progress);
        countingView = findViewById(R.id.text_counting);
        kbsView = findViewById(R.id.text_kbs);
        liveLoadingView = findViewById(R.id.live_loading);
        refreshView = findViewById(R.id.refresh_view);
        bufferingLayout = findViewById(R.id.buffering_layout);
        loadingLayout = findViewById(R.id.loading_layout);
        speedLayout = findViewById(R.id.speed_layout);
        tipLayout = findViewById(R.id.tip_layout);
        List<String> names = new ArrayList<>();
        for (VodVideo video : videoList) {
            names.add(video.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new ItemClickListener(this));
        menuIcon.setOnClickListener(new RevealClickListener(this));
        menuIcon.setOnTouchListener(new RevealTouchListener(this));
        menuIcon.setOnFocusChangeListener(new FocusChangeListener(this));
        surfaceView.setOnClickListener(new PlayClickListener(this));
        // The clickable surface holds focus and would take OK as a click: onKeyDown sees it first
        surfaceView.setOnKeyListener((v, keyCode, event) -> event.getAction() == KeyEvent.ACTION_DOWN
                && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) && onKeyDown(keyCode, event));
        // The retry view only sends urlHandler message 5; the retry itself happens in that
        // handler.
        refreshView.setOnClickListener(v -> urlHandler.sendEmptyMessage(5));
        View root = findViewById(android.R.id.content);
        // The decode setting defaults to "yingjie"; only "ruanjie" selects APlayer.
        aPlayerMode = "ruanjie".equals(PrefsUtil.get(this, DecodeSettings.KEY, "yingjie"));
        // The engine is chosen once here, and APlayer mode takes precedence over the package-name
        // check.
        if (isAPlayerMode(this)) {
            prepareAPlayer(this);
            controlBar = new ControlBar(this, root, aPlayer, surfaceView, surfaceLayout, mode);
        } else if (getPackageName().equals("com.android.v3.playback.jia.super")) {
            prepareMediaPlayer(this);
            controlBar = new ControlBar(this, root, mediaPlayer, surfaceView, surfaceLayout, mode);
        } else {
            ijkPlayer = new IjkMediaPlayer();
            controlBar = new ControlBar(this, root, ijkPlayer, surfaceView, surfaceLayout, mode);
        }
        // The big pause button shares the control bar's play click listener, so both toggle
        // playback the same way.
        controlBar.pauseBigButton.setOnClickListener(controlBar.playClickListener);
        // An out-of-range index, e.g. 5 with 3 videos, starts nothing, but the speed task below
        // still runs.
        if (currentIndex >= 0 && currentIndex < videoList.size()) {
            setCurrentVideo(this, videoList.get(currentIndex));
            playCurrentVideo(this);
        }
        activeHandler.post(speedRunnable);
    }

    @Override
    protected void onDestroy() {
        // Removes the speed task and pending messages before the engines are released, so none of
        // them runs against a released player.
        activeHandler.removeCallbacksAndMessages(null);
        if (controlBar.hideTimer != null) {
            controlBar.hideTimer.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (ijkPlayer != null) {
            ijkPlayer.release();
        }
        if (aPlayer != null) {
            // APlayer is closed rather than released, matching resetPlayer.
            aPlayer.close();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back or left closes the list; menu opens it; center shows the controls.
        if (listView.getVisibility() == View.VISIBLE && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) {
            setListShown(this, false);
            setListFocused(this, false);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Menu goes through the icon's click listener, so the key and a tap share one path.
            menuIcon.performClick();
            return true;
        }
        // Centre opens the controls only while they are hidden; when they already show, the key
        // reaches super.onKeyDown, whose result the surface key listener returns.
        if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) && controlBar.getVisibility() != View.VISIBLE) {
            setControlShown(this, true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        } else if (ijkPlayer != null) {
            return ijkPlayer.isPlaying();
        }
        // With neither of the other engines present, APlayer counts as playing only when getState
        // returns 4.
        return aPlayer != null && aPlayer.getState() == 4;
    }

    public int getPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        } else if (ijkPlayer != null) {
            // Ijk reports positions as long milliseconds, cast to int here.
            return (int) ijkPlayer.getCurrentPosition();
        }
        return aPlayer == null ? 0 : aPlayer.getPosition();
    }

    public void startPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        } else if (ijkPlayer != null) {
            ijkPlayer.start();
        } else if (aPlayer != null) {
            aPlayer.play();
        }
    }

    /** 播放/暂停切换；暂停时显示大暂停图标 */
    public void togglePlay() {
        // The state is sampled once before the change, so a pause sets pauseFlag to true and shows
        // the big pause icon, and a resume clears both.
        boolean playing = isPlaying();
        if (playing) {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            } else if (ijkPlayer != null) {
                ijkPlayer.pause();
            } else {
                aPlayer.pause();
            }
        } else {
            startPlayer();
        }
        pauseFlag = playing;
        controlBar.updatePlayButton(!playing);
        controlBar.pauseBigButton.setVisibility(playing ? View.VISIBLE : View.GONE);
    }

    /** 上一个/下一个节目，到头不动 */
    public void switchVideo(boolean next) {
        // There is no wrap-around: going back from 0 gives -1 and returns, and going forward from
        // the last video does nothing. MediaPlayer's completion listener therefore stops after the
        // last programme.
        int index = currentIndex + (next ? 1 : -1);
        if (index < 0 || index >= videoList.size()) {
            return;
        }
        currentIndex = index;
        setCurrentVideo(this, videoList.get(index));
        playCurrentVideo(this);
    }

    /** 定位开始：进度条不再跟随播放器；控制条未显示时显示（显示时进度条对齐播放位置） */
    public void onSeekStarted() {
        // Setting seeking stops updateProgress from overwriting the bar while the user moves it.
        seeking = true;
        if (controlBar.getVisibility() != View.VISIBLE) {
            setControlShown(this, true);
        }
    }

    /** 拖动或按键定位之后继续播放，用户暂停的除外 */
    public void onSeekFinished() {
        seeking = false;
        // Playback resumes after a seek unless the user paused it through togglePlay.
        if (!pauseFlag) {
            startPlayer();
        }
    }

    /** 每秒：总时长、进度条与当前时间跟随播放器；开始播放后关掉加载提示 */
    public void updateProgress() {
        // MediaPlayer's duration is read only while playing, otherwise 0; Ijk's long value is cast
        // to int; with no engine the duration is 0.
        int duration = mediaPlayer != null ? (isPlaying() ? mediaPlayer.getDuration() : 0)
                : ijkPlayer != null ? (int) ijkPlayer.getDuration() : aPlayer != null ? aPlayer.getDuration() : 0;
        // A 0 duration leaves the total unchanged, and an unchanged value is not set again; a
        // 3,600,000 ms programme is set once.
        if (duration > 0 && duration != controlBar.mTotalTime) {
            controlBar.setTotalTime(duration);
        }
        if (isPlaying()) {
            if (!seeking) {
                controlBar.setSeekBarProgress(getPosition());
                controlBar.setCurrentTime(getPosition());
            }
            // Message 1 with false is the same one onLoadFailed sends to close the loading prompt,
            // so the first playing tick hides it while isToast is set.
            if (isToast) {
                activeHandler.obtainMessage(1, false).sendToTarget();
            }
        }
    }

    public void playWithIjk(String url) {
        if (ijkPlayer == null) {
            ijkPlayer = new IjkMediaPlayer();
            controlBar.setIjkPlayer(ijkPlayer);
        }
        // Resetting first lets the same Ijk instance take a new URL on each call.
        ijkPlayer.reset();
        ijkPlayer.setDataSource(url);
        ijkPlayer.prepareAsync();
        ijkPlayer.start();
        // Jumps back to a position saved by onRetry, if any, before the progress is updated.
        restorePosition(this);
        updateProgress();
    }

    public static MediaPlayer getMediaPlayer(PBMyPlayerActivity activity) {
        return activity.mediaPlayer;
    }

    public static APlayerAndroid getAPlayer(PBMyPlayerActivity activity) {
        return activity.aPlayer;
    }

    public static boolean isAPlayerMode(PBMyPlayerActivity activity) {
        return activity.aPlayerMode;
    }

    public static void prepareMediaPlayer(PBMyPlayerActivity activity) {
        // A second call keeps the existing player and its listeners.
        if (activity.mediaPlayer != null) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        // Once prepared, playback starts, the saved retry position is restored and the progress is
        // updated once.
        player.setOnPreparedListener(mp -> {
            mp.start();
            restorePosition(activity);
            activity.updateProgress();
        });
        // Every MediaPlayer error becomes urlHandler message 4, the same code relay failures send.
        player.setOnErrorListener((mp, what, extra) -> activity.urlHandler.sendEmptyMessage(4));
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                // Buffering start and end become activeHandler message 4 with true or false;
                // returning false leaves every info event unconsumed.
                activity.activeHandler.obtainMessage(4, what == MediaPlayer.MEDIA_INFO_BUFFERING_START).sendToTarget();
            }
            return false;
        });
        // Completion moves on to the next programme in the list.
        player.setOnCompletionListener(mp -> activity.switchVideo(true));
        activity.mediaPlayer = player;
        // During onCreate controlBar does not exist yet, so this setter is skipped and the
        // ControlBar constructor receives the player instead.
        if (activity.controlBar != null) {
            activity.controlBar.setMediaPlayer(player);
        }
    }

    public static void prepareAPlayer(PBMyPlayerActivity activity) {
        if (activity.aPlayer == null) {
            activity.aPlayer = new APlayerAndroid();
            // As with MediaPlayer, the control bar is only told about the new APlayer once it
            // exists.
            if (activity.controlBar != null) {
                activity.controlBar.setAPlayer(activity.aPlayer);
            }
        }
    }

    /**
     * Resets every engine that exists; APlayer has no reset and is closed.
     */
    public static void resetPlayer(PBMyPlayerActivity activity) {
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.reset();
        }
        if (activity.ijkPlayer != null) {
            activity.ijkPlayer.reset();
        }
        if (activity.aPlayer != null) {
            activity.aPlayer.close();
        }
    }

    /**
     * Needs mediaPlayer created by prepareMediaPlayer; prepareAsync leads to the prepared
     * listener, which starts playback, and an IOException is reported as urlHandler message 4.
     */
    public static void playUri(PBMyPlayerActivity activity, Uri uri) {
        try {
            activity.mediaPlayer.setDataSource(activity, uri);
            activity.mediaPlayer.setDisplay(activity.surfaceView.getHolder());
            activity.mediaPlayer.prepareAsync();
        } catch (IOException e) {
            activity.urlHandler.sendEmptyMessage(4);
        }
    }

    /** 重试前的位置：播放器就绪后跳回去（MediaPlayer 在 prepared 时） */
    public static void restorePosition(PBMyPlayerActivity activity) {
        // With nothing saved there is nothing to seek to.
        if (activity.lastPosition <= 0) {
            return;
        }
        // A MediaPlayer that is not yet playing keeps lastPosition untouched; the prepared
        // listener calls this again after start, and the seek happens then.
        if (activity.mediaPlayer != null && !activity.mediaPlayer.isPlaying()) {
            return;
        }
        // The position is cleared after the seek, so later calls do not jump back again.
        activity.controlBar.seekToPosition(activity.lastPosition);
        activity.lastPosition = 0;
        activity.startPlayer();
    }

    public static Handler getPlayerHandler(PBMyPlayerActivity activity) {
        return activity.playerHandler;
    }

    public static Handler getUrlHandler(PBMyPlayerActivity activity) {
        return activity.urlHandler;
    }

    public static Handler getActiveHandler(PBMyPlayerActivity activity) {
        return activity.activeHandler;
    }

    /** 加载失败：关掉加载提示，显示可点的重试 */
    public static void onLoadFailed(PBMyPlayerActivity activity) {
        // Closes the loading prompt with message 1 set to false, then moves focus to the retry
        // view so the remote's OK can trigger message 5.
        activity.activeHandler.obtainMessage(1, false).sendToTarget();
        activity.refreshView.setVisibility(View.VISIBLE);
        activity.refreshView.requestFocus();
    }

    /** 重试：从当前位置重新播放当前节目 */
    public static void onRetry(PBMyPlayerActivity activity) {
        // The position is captured before playback restarts so restorePosition can return to it
        // once the new stream plays.
        activity.lastPosition = activity.getPosition();
        playCurrentVideo(activity);
    }

    public static void setPlayUrl(PBMyPlayerActivity activity, String url) {
        activity.playUrl = url;
    }

    public static String getPlayUrl(PBMyPlayerActivity activity) {
        return activity.playUrl;
    }

    public static PBVodVideo getCurrentChannel(PBMyPlayerActivity activity) {
        // Returns null for plain VodVideo entries; playCurrentVideo then uses an empty channel id
        // in the relay path.
        return activity.currentVideo instanceof PBVodVideo ? (PBVodVideo) activity.currentVideo : null;
    }

    public static void setProgressText(PBMyPlayerActivity activity, String text) {
        activity.progressText = text;
    }

    public static TextView getProgressView(PBMyPlayerActivity activity) {
        return activity.progressView;
    }

    /** 接收速度：{累计接收字节, 距上次的 kbit/s}（字节×8/毫秒） */
    public static long[] computeSpeed(PBMyPlayerActivity activity, int uid) {
        // TrafficStats can return a negative value when the count is unsupported; it is clamped to
        // 0.
        long bytes = Math.max(0, TrafficStats.getUidRxBytes(uid));
        long now = SystemClock.uptimeMillis();
        // Bits per millisecond equal kbit/s: 50,000 more bytes over 1000 ms gives 50,000×8/1000 =
        // 400. The first call, or a call in the same millisecond, gives 0.
        long speed = activity.lastRxTime > 0 && now > activity.lastRxTime ? (bytes - activity.lastRxBytes) * 8 / (now - activity.lastRxTime) : 0;
        activity.lastRxBytes = bytes;
        activity.lastRxTime = now;
        // Math.max also clamps a negative difference, e.g. when the byte counter drops.
        return new long[]{bytes, Math.max(0, speed)};
    }

    public static int getSpeedSource(PBMyPlayerActivity activity) {
        // The app's own uid is used, so the speed counts only this app's received traffic.
        return activity.getApplicationInfo().uid;
    }

    public static void setListShown(PBMyPlayerActivity activity, boolean shown) {
        activity.listView.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** 控制条显示时菜单图标也回来 */
    public static void setControlShown(PBMyPlayerActivity activity, boolean shown) {
        // Hiding the controls leaves the menu icon as it is; showing them brings the icon back.
        activity.controlBar.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) {
            setMenuShown(activity, true);
        }
    }

    public static void setListFocused(PBMyPlayerActivity activity, boolean focused) {
        activity.listFocused = focused;
    }

    public static ListView getListView(PBMyPlayerActivity activity) {
        return activity.listView;
    }

    public static int getCurrentIndex(PBMyPlayerActivity activity) {
        return activity.currentIndex;
    }

    public static void setCurrentIndex(PBMyPlayerActivity activity, int index) {
        activity.currentIndex = index;
    }

    public static void setCurrentVideo(PBMyPlayerActivity activity, VodVideo video) {
        activity.currentVideo = video;
        // The title changes as soon as the current video does, before any URL is resolved.
        activity.titleView.setText(video.getName());
    }

    public static List<VodVideo> getVideoList(PBMyPlayerActivity activity) {
        return activity.videoList;
    }

    /**
     * 播放当前节目：http 地址直接交给 URL 处理（2，线路一）；其他地址先探测本机转发端口，由
     * PlayUrlCallback 交出转发地址（3）。
     */
    public static void playCurrentVideo(PBMyPlayerActivity activity) {
        VodVideo video = activity.currentVideo;
        // The list selection follows currentIndex so the list opens on the programme that is
        // playing.
        activity.listView.setSelection(activity.currentIndex);
        // Clears the retry view from an earlier failure and resets the bar to 0 before the new URL
        // is resolved.
        activity.refreshView.setVisibility(View.GONE);
        activity.controlBar.setSeekBarProgress(0);
        // A new PageRegistry is built on each call to register the URL with the control bar.
        new PageRegistry().register(video.getUrl(), activity.controlBar);
        // Message 1 with true is the counterpart of the false sent when playback starts or loading
        // fails.
        activity.activeHandler.obtainMessage(1, true).sendToTarget();
        // A null URL, or one not starting with "http", takes the relay path below.
        if (video.getUrl() != null && video.getUrl().startsWith("http")) {
            // Message 2 carries arg1 1 and the URL as obj.
            activity.urlHandler.obtainMessage(2, 1, 0, video.getUrl()).sendToTarget();
            return;
        }
        PBVodVideo channel = getCurrentChannel(activity);
        final PlayUrlCallback callback = new PlayUrlCallback(activity, 1);
        final Handler main = activity.activeHandler;
        // The relay path is the channel id, or empty when the entry is not a PBVodVideo.
        String relay = "http://127.0.0.1:9906/" + (channel == null ? "" : channel.getChannelId());
        HttpClient.get(relay).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back off the main thread; posting to activeHandler moves the
                // callback and the error message to the UI thread.
                main.post(() -> {
                    callback.a(e, 0, e.getMessage());
                    activity.urlHandler.sendEmptyMessage(4);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the background thread because reading it is blocking I/O;
                // string() also consumes it, so it can be read only once.
                String body = response.body().string();
                int code = response.code();
                main.post(() -> {
                    // Only 200 counts as success; any other code passes the code and body to the
                    // callback as an error and then sends urlHandler message 4.
                    if (code == HttpURLConnection.HTTP_OK) {
                        callback.oc(body);
                    } else {
                        callback.a(null, code, body);
                        activity.urlHandler.sendEmptyMessage(4);
                    }
                });
            }
        });
        // Logged right after the call is enqueued, so the line appears before the relay answers.
        AppConfig.logMessage("step_pb_play: relay " + relay);
    }

    public static ImageView getMenuIconView(PBMyPlayerActivity activity) {
        return activity.menuIcon;
    }

    public static void setMenuShown(PBMyPlayerActivity activity, boolean shown) {
        activity.menuIcon.setVisibility(shown ? View.VISIBLE : View.GONE);
        // The menu word is looked up on each call and shown or hidden together with the icon.
        activity.findViewById(R.id.menu_word).setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public static View getLiveLoadingView(PBMyPlayerActivity activity) {
        return activity.liveLoadingView;
    }

    public static View getRefreshView(PBMyPlayerActivity activity) {
        return activity.refreshView;
    }

    public static View getBufferingLayout(PBMyPlayerActivity activity) {
        return activity.bufferingLayout;
    }

    public static View getLoadingLayout(PBMyPlayerActivity activity) {
        return activity.loadingLayout;
    }

    public static View getSpeedLayout(PBMyPlayerActivity activity) {
        return activity.speedLayout;
    }

    public static View getTipLayout(PBMyPlayerActivity activity) {
        return activity.tipLayout;
    }

    public static TextView getCountingView(PBMyPlayerActivity activity) {
        return activity.countingView;
    }

    public static TextView getKbsView(PBMyPlayerActivity activity) {
        return activity.kbsView;
    }

    public static void setPauseFlag(PBMyPlayerActivity activity, boolean paused) {
        // Set from outside so a pause made elsewhere also stops onSeekFinished from resuming.
        activity.pauseFlag = paused;
    }
}
