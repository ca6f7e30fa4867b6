/*
 * Home screen that draws the live categories on a StarView. It first shows the list cached in the
 * database, if any, at the selected index from the intent. It then starts two animations, each
 * with its own listener, and asks the primary host for the server time through
 * LiveListRequestCallback. Callbacks reach the screen through the static accessors and the
 * main-thread handler, where message 1004 hides the loading view and shows an error. On destroy,
 * pending messages are dropped and the animators are cancelled on the UI thread.
 */
package com.calvemex.android.newhome;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calvemex.android.base.BaseActivity;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.newhome.widget.StarView;
import com.yby.v11.myviu.R;

import app.net.ApiClient;
import app.net.AppConfig;
import app.net.ParamBuilder;
import app.newhome.callback.LiveListRequestCallback;
import app.newhome.callback.PrimaryStarAnimListener;
import app.newhome.callback.SecondaryStarAnimListener;
import app.newhome.callback.StarAnimatorCancelTask;

/**
 * 星空首页：直播分类显示在星图上（先显示缓存，再取服务器时间、按 host 请求列表：LiveListRequestCallback、
 * LiveListCallback，1004 为失败）；两个循环动画，退出时由 StarAnimatorCancelTask 停掉。
 */
public class NewHomeStarActivity extends BaseActivity implements Handler.Callback {
    /**
     * Bound to the main looper, so messages sent from network callbacks are handled on the UI
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), this);
    /**
     * Taken once when the activity is built, not on each request.
     */
    public String host = ParamBuilder.getCountryCode();
    public String liveListContent;
    public int selectedIndex;
    public StarView starView;
    public View loadingView;
    public ObjectAnimator primaryAnimator, secondaryAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_star);
        starView = findViewById(R.id.star_view);
        loadingView = findViewById(R.id.star_loading);
        selectedIndex = getIntent().getIntExtra("selectedIndex", 0);
        String cache = MyApplication.db.getListCache();
        // A null or empty cache skips drawing, so the star view stays empty for now.
        if (!TextUtils.isEmpty(cache)) {
            starView.setData(cache, selectedIndex);
        }
        // One full turn, 0 to 360 degrees, in 8000 ms.
        primaryAnimator = ObjectAnimator.ofFloat(findViewById(R.id.star_primary), "rotation", 0f, 360f).setDuration(8000);
        primaryAnimator.addListener(new PrimaryStarAnimListener(this));
        primaryAnimator.start();
        // Fades from full to 20% opacity over 3000 ms.
        secondaryAnimator = ObjectAnimator.ofFloat(findViewById(R.id.star_secondary), "alpha", 1f, 0.2f).setDuration(3000);
        secondaryAnimator.addListener(new SecondaryStarAnimListener(this));
        secondaryAnimator.start();
        // Asks for the server time first; the callback holds this activity and carries on from
        // there.
        ApiClient.fetchServerUtc(AppConfig.primaryDnsHost, new LiveListRequestCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages, so none reaches views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        // The task reads the animators through the getters, which return whatever the listeners
        // last stored through the setters.
        runOnUiThread(new StarAnimatorCancelTask(this));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only 1004 acts; msg.obj fills the error string. Every other code is consumed without
        // effect, since the method always returns true.
        if (msg.what == 1004) {
            loadingView.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.star_message)).setText(getString(R.string.star_error, msg.obj));
        }
        return true;
    }

    public static Handler getHandler(NewHomeStarActivity activity) {
        return activity.handler;
    }

    public static View getLoadingView(NewHomeStarActivity activity) {
        return activity.loadingView;
    }

    public static String getHost(NewHomeStarActivity activity) {
        return activity.host;
    }

    public static void setLiveListContent(NewHomeStarActivity activity, String content) {
        activity.liveListContent = content;
    }

    public static StarView getStarView(NewHomeStarActivity activity) {
        return activity.starView;
    }

    public static int getSelectedIndex(NewHomeStarActivity activity) {
        return activity.selectedIndex;
    }

    public static ObjectAnimator getPrimaryAnimator(NewHomeStarActivity activity) {
        return activity.primaryAnimator;
    }

    public static void setPrimaryAnimator(NewHomeStarActivity activity, ObjectAnimator animator) {
        activity.primaryAnimator = animator;
    }

    public static ObjectAnimator getSecondaryAnimator(NewHomeStarActivity activity) {
        return activity.secondaryAnimator;
    }

    public static void setSecondaryAnimator(NewHomeStarActivity activity, ObjectAnimator animator) {
        activity.secondaryAnimator = animator;
    }
}
