/*
 * Film details and player screen. onCreate reads the film, class id and auto-play flag from the
 * intent and calls loadDetail, which asks for server time before VideoDetailCallback requests the
 * details. handleMessage applies the results posted to the main-looper handler. showDetails fills
 * the title, intro and episode list, requests keywords through VideoUrlCallback, and auto-plays
 * episode 0 when isAuto is set. play records history, then either posts the episode's cached URL
 * or requests it through EpisodeUrlCallback; setPaused starts or stops the once-a-second timer
 * that feeds the controller cover, and the static accessors let the callback classes read and
 * write this activity's state.
 */
package com.calvemex.android.player;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.calvemex.android.model.KeyName;
import com.calvemex.android.player.cover.CloseCover;
import com.calvemex.android.player.cover.CloseCover_ViewBinding;
import com.calvemex.android.player.cover.ControllerCover;
import com.calvemex.android.player.cover.ControllerCover_ViewBinding;
import com.ev.player.model.Model_history;
import com.ev.player.model.VodProgram;
import com.google.gson.Gson;
import com.kk.taurus.playerbase.entity.ContentInfo;
import com.yby.v11.myviu.R;

import app.net.ApiClient;
import app.net.AppConfig;
import app.player.detail.EpisodeUrlCallback;
import app.player.detail.SearchPageCallback;
import app.player.detail.VideoDetailCallback;
import app.player.detail.VideoUrlCallback;
import d.b.b.a.a.VodStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 影片详情与播放：intent_param1 影片(VodProgram)，intent_param2 分类id，isAuto "1" 自动播放。
 * Details come through VideoDetailCallback/DetailResponseListener (handler codes 3145728 error
 * text, 3145730 details shown, 3145731 parse error), then the film's keywords (VideoUrlCallback)
 * and the search page of the first keyword; the covers' clicks drive the player.
 */
public class BaseVideoViewActivity extends Activity implements Handler.Callback, View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * The handler runs on the main looper with this activity as its callback, so messages posted
     * from network callbacks are handled on the UI thread in handleMessage.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), this);
    public VodProgram program;
    public String classId;
    public boolean isAuto;
    /**
     * Starts as an empty ContentInfo until setContentInfo replaces it; play returns early while
     * getData is null.
     */
    public ContentInfo contentInfo = new ContentInfo();
    public List<KeyName> keyNames = new ArrayList<>();
    public String extraParam = "";
    /** 详情请求失败的重试次数 */
    public int retryCount = 0;
    /** 相关影片的页码与每页数量 */
    public int index = 1;
    public int pageSize = 20;
    /**
     * Index of the episode last started by play; -1 until then, so the play button falls back to
     * episode 0 through Math.max.
     */
    public int episode = -1;

    public TextView titleView, introView, keywordsView, messageView;
    public ListView episodeList, relatedList;
    public View playerContainer;
    public VideoView videoView;
    /**
     * Each cover is created as an anonymous subclass; its views are attached by the ViewBinding
     * objects built in onCreate and released in onDestroy.
     */
    public ControllerCover controllerCover = new ControllerCover() {};
    public CloseCover closeCover = new CloseCover() {};
    public ControllerCover_ViewBinding controllerBinding;
    public CloseCover_ViewBinding closeBinding;
    /** 播放时每秒把播放器的位置、时长与缓冲交给控制层 */
    public final Runnable timerUpdate = new Runnable() {
        @Override
        public void run() {
            // Passes the position and duration in milliseconds and the buffer percentage from the
            // VideoView.
            controllerCover.onTimerUpdate(videoView.getCurrentPosition(), videoView.getDuration(), videoView.getBufferPercentage());
            // The runnable reposts itself every 1000 ms. setPaused and onBackPressed remove it,
            // and onDestroy clears every handler callback, which ends the loop.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        titleView = findViewById(R.id.detail_title);
        introView = findViewById(R.id.detail_intro);
        keywordsView = findViewById(R.id.detail_keywords);
        messageView = findViewById(R.id.detail_message);
        episodeList = findViewById(R.id.detail_episodes);
        relatedList = findViewById(R.id.detail_related);
        playerContainer = findViewById(R.id.player_container);
        videoView = findViewById(R.id.video_view);
        // The bindings receive playerContainer, so they must be created after it has been looked
        // up.
        controllerBinding = new ControllerCover_ViewBinding(controllerCover, playerContainer);
        closeBinding = new CloseCover_ViewBinding(closeCover, playerContainer);
        findViewById(R.id.btn_play).setOnClickListener(this);
        findViewById(R.id.btn_collect).setOnClickListener(this);
        episodeList.setOnItemClickListener(this);

        // The intent must carry intent_param1 as a VodProgram, because program.getName is used
        // straight away; intent_param2 goes through String.valueOf, so an int extra of 12 becomes
        // "12".
        program = (VodProgram) getIntent().getSerializableExtra("intent_param1");
        classId = String.valueOf(getIntent().getExtras().get("intent_param2"));
        // Only the exact string "1" turns auto-play on; a missing or different value leaves it
        // off.
        isAuto = "1".equals(getIntent().getStringExtra("isAuto"));
        titleView.setText(program.getName());
        loadDetail(this, String.valueOf(program.getId()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages and the timer, so none of them touches the views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        videoView.stopPlayback();
        controllerBinding.unbind();
        closeBinding.unbind();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Besides the codes named above, 3145732 carries a play URL string and 3145733 carries a
        // List<KeyName>.
        switch (msg.what) {
            case 3145728:
                messageView.setText(getString(R.string.detail_error, msg.obj));
                break;
            case 3145730:
                showDetails();
                break;
            case 3145731:
                messageView.setText(R.string.detail_parse_error);
                break;
            case 3145732:
                // The URL is set first; setPaused(false) then starts playback and the progress
                // timer.
                videoView.setVideoURI(Uri.parse((String) msg.obj));
                setPaused(this, false);
                break;
            case 3145733:
                // Keywords are joined with two spaces and the trailing spaces are trimmed, so
                // ["A","B"] becomes "A  B".
                StringBuilder words = new StringBuilder();
                for (KeyName keyName : (List<KeyName>) msg.obj) {
                    words.append(keyName.getKeyName()).append("  ");
                }
                keywordsView.setText(words.toString().trim());
                break;
        }
        // Returns true for every code, including unknown ones, so no message falls through to
        // other handling.
        return true;
    }

    /** 显示详情，再请求影片的关键字 */
    public void showDetails() {
        ContentInfo.DataBean data = contentInfo.getData();
        titleView.setText(data.name);
        introView.setText(data.intro);
        List<String> names = new ArrayList<>();
        for (ContentInfo.CliList cli : data.getList()) {
            names.add(cli.name);
        }
        episodeList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // The keyword request uses the film's videoid as sid; VideoUrlCallback also receives the
        // path it was built from.
        String path = "/api6/vod/so/keyword?sid=" + data.videoid;
        request(AppConfig.primaryDnsHost, path, new VideoUrlCallback(this, path));
        // Auto-play runs after the episode data is read, so play finds the list it checks against.
        if (isAuto) {
            play(this, 0);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_play) {
            // Math.max maps the initial -1 to 0: the first press plays episode 0, and later
            // presses replay the last episode started.
            play(this, Math.max(episode, 0));
        } else {
            // Any click other than btn_play is treated as collect, because btn_collect is the only
            // other view given this listener.
            VodStore.favourites(this).collect(program.getId(), program);
            messageView.setText(R.string.detail_collected);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        play(this, position);
    }

    /** 返回键先退出播放，再退出页面 */
    @Override
    public void onBackPressed() {
        // While the player is showing, Back stops the timer and playback and hides the player;
        // only a second Back leaves the screen.
        if (playerContainer.getVisibility() == View.VISIBLE) {
            handler.removeCallbacks(timerUpdate);
            videoView.stopPlayback();
            playerContainer.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /** 播放第index集：记入播放记录，再请求播放地址（缓存的详情带地址时直接播放） */
    public static void play(BaseVideoViewActivity activity, int index) {
        ContentInfo.DataBean data = activity.contentInfo.getData();
        // Rejects calls made before details exist and indices out of range, e.g. index 3 when
        // there are 3 episodes.
        if (data == null || index < 0 || index >= data.getList().size()) {
            return;
        }
        // The episode is recorded before its URL is known, so the play button repeats it even
        // while the URL request is pending.
        activity.episode = index;
        ContentInfo.CliList cli = data.getList().get(index);
        activity.playerContainer.setVisibility(View.VISIBLE);
        activity.controllerCover.pause_big.setVisibility(View.GONE);
        activity.controllerCover.mTopTitle.setText(data.name + " " + cli.name);

        // History is saved before any URL is fetched, so every call that passes the range check
        // writes a history row.
        Model_history history = new Model_history();
        history.subcatid = String.valueOf(data.videoid);
        history.cid = activity.classId;
        history.name = data.name;
        // The whole VodProgram is stored as Gson JSON so the film can be rebuilt from the history
        // row.
        history.json = new Gson().toJson(activity.program);
        VodStore.history(activity).saveHistory(history);

        // A URL already in the details plays at once through message 3145732; otherwise cliurl is
        // requested with a 1-based episode number, so index 0 sends cli=1.
        if (!TextUtils.isEmpty(cli.url)) {
            activity.handler.obtainMessage(3145732, cli.url).sendToTarget();
        } else {
            request(AppConfig.primaryDnsHost, "/api6/vod/so/cliurl?sid=" + data.videoid + "&cli=" + (index + 1), new EpisodeUrlCallback(activity));
        }
    }

    /** 暂停或继续播放，时间跟着停下或继续 */
    public static void setPaused(BaseVideoViewActivity activity, boolean paused) {
        // Removing the timer first keeps a single timer loop running even when resume is requested
        // twice.
        activity.handler.removeCallbacks(activity.timerUpdate);
        if (paused) {
            activity.videoView.pause();
        } else {
            activity.videoView.start();
            activity.handler.post(activity.timerUpdate);
        }
        // The big pause icon is visible only while playback is paused.
        activity.controllerCover.pause_big.setVisibility(paused ? View.VISIBLE : View.GONE);
    }

    /** GET 请求：有解析结果时请求解析出的地址，原域名放在host头里 */
    public static void request(String host, String path, d.q.a.b.c_2 callback) {
        // hostAddresses maps a host name to a resolved address; with no entry or an empty one the
        // host itself is used, and the Host header keeps the original name for the server.
        String address = AppConfig.hostAddresses.get(host);
        d.q.a.h.g_2 request = d.q.a.a_2.get("http://" + (TextUtils.isEmpty(address) ? host : address) + path);
        request.P("host", host);
        ((d.q.a.h.h_2) request).a(callback);
    }

    /** 先取服务器时间，再请求详情 */
    public static void loadDetail(BaseVideoViewActivity activity, String videoId) {
        // videoId is the program id as text; VideoDetailCallback keeps it for the details request
        // that follows the server time.
        ApiClient.fetchServerUtc(AppConfig.primaryDnsHost, new VideoDetailCallback(activity, videoId));
    }

    /** 相关影片：按关键字请求搜索页 */
    public static void fetchSearchPage(BaseVideoViewActivity activity, String host, String keyword, int index, int pageSize) {
        // The page number and size come from the index field (starting at 1) and pageSize (20),
        // read through getIndex and getPageSize.
        SearchPageCallback.request(activity.relatedList, host, keyword, index, pageSize);
    }

    public static void showKeyNames(BaseVideoViewActivity activity, List<KeyName> keyNames) {
        // Posting keeps the keyword text update on the main thread whatever thread the caller is
        // on.
        activity.handler.obtainMessage(3145733, keyNames).sendToTarget();
    }

    public static Handler getHandler(BaseVideoViewActivity activity) {
        return activity.handler;
    }

    public static int incrementRetryCount(BaseVideoViewActivity activity) {
        // Post-increment returns the count before the increase: the first call returns 0 and
        // leaves the field at 1.
        return activity.retryCount++;
    }

    public static int getRetryCount(BaseVideoViewActivity activity) {
        return activity.retryCount;
    }

    public static void setRetryCount(BaseVideoViewActivity activity, int count) {
        activity.retryCount = count;
    }

    public static ContentInfo getContentInfo(BaseVideoViewActivity activity) {
        return activity.contentInfo;
    }

    public static void setContentInfo(BaseVideoViewActivity activity, ContentInfo info) {
        activity.contentInfo = info;
    }

    public static List<KeyName> getKeyNames(BaseVideoViewActivity activity) {
        return activity.keyNames;
    }

    public static void setKeyNames(BaseVideoViewActivity activity, List<KeyName> keyNames) {
        activity.keyNames = keyNames;
    }

    public static String getExtraParam(BaseVideoViewActivity activity) {
        return activity.extraParam;
    }

    public static void setExtraParam(BaseVideoViewActivity activity, String param) {
        activity.extraParam = param;
    }

    public static int getIndex(BaseVideoViewActivity activity) {
        return activity.index;
    }

    public static int getPageSize(BaseVideoViewActivity activity) {
        return activity.pageSize;
    }
}
