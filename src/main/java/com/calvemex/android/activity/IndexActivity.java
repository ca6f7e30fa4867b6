/*
 * Splash activity that runs start-up as a chain of messages on IndexHandler, starting with message
 * -1 from onCreate. The static helpers let the handler and callbacks read views and flags and
 * trigger each step. The steps here check connectivity, ask for the newest app version through
 * UpdateCallback, report auth errors, read cached first titles on a background thread, and finally
 * open the home screen with the titles JSON. The activity also owns a receiver for the app's
 * update and install broadcasts for as long as it is open.
 */
package com.calvemex.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.calvemex.android.broadcast.MsgBroadcastReceiver;
import com.calvemex.android.newhome.NewHomeV10Activity;
import com.calvemex.android.newhome.model.FirstTitleBean;
import com.google.gson.Gson;
import com.yby.v11.myviu.R;

import app.listener.ClearDataTask;
import app.listener.FirstTitleTypeToken;
import app.listener.IndexHandler;
import app.listener.UpdateCallback;
import app.net.AppConfig;
import app.net.ContentApi;
import app.net.http.prefs.PrefsUtil;
import app.security.StbAuthRequester;
import app.tv.core.home.ui.events.AppConstants;

/**
 * 启动页：IndexHandler 按步骤执行（域名解析、升级检查、机顶盒授权、一级标题），最后打开首页
 */
public class IndexActivity extends Activity {

    /**
     * Drives the start-up steps; onDestroy clears its pending messages so that no step runs after
     * the activity is gone.
     */
    public Handler handler = new IndexHandler(this);
    public TextView statusView, progressText;
    public View loadingView, contentView;
    public ImageView logoView;
    public ProgressBar progressBar;
    public RequestOptions imageOptions;
    public String logoUrl, altLogoUrl;
    public boolean updating = false;
    public StbAuthRequester authRequester;
    /**
     * Set through setStartTime; showFirstTitle logs the time elapsed since then.
     */
    public long startTime;
    // saved first titles (home_first_list) that parse, read by prepareData
    public volatile String savedTitles;
    // downloads the update that the update dialog asks for
    public MsgBroadcastReceiver msgReceiver = new MsgBroadcastReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        statusView = findViewById(R.id.tv_index_status);
        loadingView = findViewById(R.id.ll_index_loading);
        contentView = findViewById(R.id.ll_index_content);
        logoView = findViewById(R.id.iv_index_logo);
        progressText = findViewById(R.id.tv_index_progress);
        progressBar = findViewById(R.id.pb_index_progress);
        // placeholder as a Drawable: Glide loads a resource id through appcompat, which the app does not use
        imageOptions = new RequestOptions().placeholder(getDrawable(R.drawable.index_logo)).error(getDrawable(R.drawable.index_logo));
        // Both URLs are built once, from AppConfig.vodHost as it stands when the activity is
        // created.
        logoUrl = "http://" + AppConfig.vodHost + "/img/logo.png";
        altLogoUrl = "http://" + AppConfig.vodHost + "/img/logo_alt.png";
        IntentFilter filter = new IntentFilter(AppConstants.BroadcastActions.updateAction);
        filter.addAction(AppConstants.BroadcastActions.installAction);
        // Not exported on Android 13 and later, so only this app's own broadcasts, such as
        // UpdateDialog's package-scoped one, reach msgReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(msgReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(msgReceiver, filter);
        }
        // Started before the first handler message, and nothing here waits for it to finish.
        new ClearDataTask(this, null).execute();
        handler.sendEmptyMessage(-1);
    }

    @Override
    protected void onDestroy() {
        // Dropping queued messages first keeps a delayed step from touching a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        // Paired with the registration in onCreate; unregistering a receiver that is not
        // registered throws, so the two calls must stay together.
        unregisterReceiver(msgReceiver);
        super.onDestroy();
    }

    public static TextView getStatusView(IndexActivity activity) {
        return activity.statusView;
    }

    public static Handler getHandler(IndexActivity activity) {
        return activity.handler;
    }

    public static View getContentView(IndexActivity activity) {
        return activity.contentView;
    }

    public static ImageView getLogoView(IndexActivity activity) {
        return activity.logoView;
    }

    public static RequestOptions getImageOptions(IndexActivity activity) {
        return activity.imageOptions;
    }

    public static TextView getProgressText(IndexActivity activity) {
        return activity.progressText;
    }

    public static ProgressBar getProgressBar(IndexActivity activity) {
        return activity.progressBar;
    }

    public static boolean isUpdating(IndexActivity activity) {
        return activity.updating;
    }

    public static void setUpdating(IndexActivity activity, boolean updating) {
        activity.updating = updating;
    }

    public static StbAuthRequester getAuthRequester(IndexActivity activity) {
        return activity.authRequester;
    }

    public static void setAuthRequester(IndexActivity activity, StbAuthRequester requester) {
        activity.authRequester = requester;
    }

    public static void setStartTime(IndexActivity activity, long time) {
        activity.startTime = time;
    }

    /**
     * 有网络时解析域名，否则提示未联网
     */
    public static void loadNext(IndexActivity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the lack of an active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Sends one of two message codes, chosen by whether the active network is connected;
        // IndexHandler acts on it.
        activity.handler.sendEmptyMessage(info != null && info.isConnected() ? 3146515 : 2097921);
    }

    /**
     * 检查升级，UpdateCallback 之后进行授权
     */
    public static void beginUpdate(IndexActivity activity) {
        activity.statusView.setText("Check Update...");
        // The answer is handled by UpdateCallback, which is given this activity.
        ContentApi.loadAppNewest(new UpdateCallback(activity));
    }

    /**
     * 授权请求失败：显示网络异常
     */
    public static void handleError(IndexActivity activity) {
        // Message 23 carries the localized network error text as its obj.
        activity.handler.obtainMessage(23, activity.getString(R.string.network_exception)).sendToTarget();
    }

    /**
     * 后台线程：读取保存的一级标题，能解析时才使用
     */
    public static void prepareData(IndexActivity activity) {
        // Gives an empty string when nothing is saved, and Gson then returns null, which counts as
        // having no titles.
        String saved = (String) PrefsUtil.get(activity, "home_first_list", "");
        try {
            FirstTitleBean bean = new Gson().fromJson(saved, new FirstTitleTypeToken(activity).getType());
            // The raw string is kept only if it parses to code 0 with data; for example, a saved
            // reply with code 1 leaves savedTitles null.
            activity.savedTitles = bean != null && bean.getCode() == 0 && bean.getData() != null ? saved : null;
        } catch (Exception e) {
            // Malformed JSON also ends as null instead of crashing the background thread.
            activity.savedTitles = null;
        }
    }

    /**
     * 打开首页，一级标题 JSON 作为 list_guide
     */
    public static void showFirstTitle(IndexActivity activity, String json) {
        // Can be called off the UI thread, so starting the home screen is posted to it.
        activity.runOnUiThread(() -> {
            // Skipped when the activity is already closing, so a late call does not open a second
            // home screen.
            if (activity.isFinishing()) {
                return;
            }
            AppConfig.logMessage("step_6: Show First Title after " + (System.currentTimeMillis() - activity.startTime) + "ms");
            Intent intent = new Intent(activity, NewHomeV10Activity.class);
            intent.putExtra("list_guide", json);
            activity.startActivity(intent);
            // Removes the splash from the back stack, so Back on the home screen does not return
            // here.
            activity.finish();
        });
    }
}
