/*
 * Runs the TV home screen: a horizontal title bar of tabs above a ViewPager with one page per tab,
 * plus search, favourites and settings buttons. onCreate calls initView, initData and initListener
 * in that order. initData reads the title JSON from the intent extra "list_guide" and starts the
 * recommend and domain requests. All UI changes go through HomeHandler on the main thread, keyed
 * by msg.what: 200 builds the title list, 100 fills the title bar and pager, 15 opens a
 * second-level list, and 56 and 8196 change the background. Every request builder reads the static
 * AppConfig.hostAddresses map, filled from the decrypted domain cache, and swaps a host name for a
 * stored IP when one exists.
 */
package com.calvemex.android.newhome;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.FocusHighlight;
import androidx.leanback.widget.FocusHighlightHelper;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.viewpager.widget.ViewPager;

import cn.dolit.utils.common.Debuger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.live.palyer.MyPlayerActivity;
import com.calvemex.android.activity.Collect3Activity;
import com.calvemex.android.activity.HistoryActivity;
import com.calvemex.android.activity.Search_OnlineSpeechActivity;
import com.calvemex.android.activity.SettingActivity;
import com.calvemex.android.base.BaseActivity;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.Main_model;
import com.calvemex.android.newhome.model.FirstTitleBean;
import com.calvemex.android.newhome.model.TitlePresenter2;
import com.calvemex.android.newhome.widget.ImgConstraintLayout;
import com.calvemex.android.newhome.widget.TabHorizontalGridView;
import com.jalderen.PlayBackActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.yby.v11.myviu.R;

import d.q.a.a_2;
import d.q.a.h.g_2;
import d.q.a.h.h_2;
import app.title.TitleFocusCallback;
import app.title.TitleSelectCallback;
import app.net.AppConfig;
import app.net.http.prefs.PrefsUtil;
import app.net.crypto.CryptoUtil;
import app.navigation.ActivityNavigator;
import app.newhome.DomainCallback;
import app.newhome.ExitResetTask;
import app.newhome.PageChangeListener;
import app.newhome.RecommendCallback;
import app.newhome.SecondListCallback;
import app.newhome.TabSelectListener;
import app.newhome.TitleListTypeToken;
import app.home.adapter.TitlePagerAdapter;
import app.home.callback.TitleContract;
import app.player.PlayerInitCallback;
import app.push.PushService;
import app.service.ServiceManager;
import app.storage.LocalPrefs;
import app.util.DimenUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewHomeV10Activity extends BaseActivity implements TitleContract.View, ViewTreeObserver.OnGlobalFocusChangeListener, View.OnClickListener, TitleSelectCallback, TitleFocusCallback {

    public ViewPager contentPager;
    public Group mGroup;
    public TabHorizontalGridView titleGrid;
    public ArrayObjectAdapter titleAdapter;
    public ViewTreeObserver focusObserver;
    public final int refreshCode = 18;

    /**
     * Index of the pager page on screen, changed only through selectTitle. onBackPressed and
     * onTitleSelected branch on it: 0 is the playback tab and 1 the live tab, because
     * buildTitleList puts those two first.
     */
    public int currentPage = 0;


    /**
     * Message code whose arg1 is a class id and obj a title name; the handler passes both to
     * startSecondActivity.
     */
    public final int secondListCode = 15;
    public final int hideMenuCode = 16;
    public final int showMenuCode = 17;

    /**
     * Locale key that initView sets and requestSecondList puts in the file name of each
     * second-level list.
     */
    public String language;
    public int index = 0;
    public String selectedTitleName;
    public boolean cacheLoaded = false;
    public boolean firstLaunch = true;

    public LinearLayout searchLayout;
    public LinearLayout collectLayout;
    public LinearLayout settingLayout;
    public TextView tvSearch, tvCollect, tvSetting;
    public String guideJson;



    public TextView selectedTitleView;
    public Handler mHandler = new HomeHandler(this);
    public Drawable backgroundDrawable = null;
    public ProgressBar loadingBar;
    /**
     * Id of the title that last gained focus, set in onTitleFocusChanged; it starts at 8888, the
     * id buildTitleList gives the recommend tab.
     */
    public int focusedTitleId = 8888;
    public ImageView iv_home_bg;
    public final int bgCheckCode = 56;

    public View backgroundView;
    public Locale locale;


    /**
     * Handles every UI message of the home screen. It reaches the activity through a weak
     * reference and drops the message once the activity has been collected.
     */
    private class HomeHandler extends Handler {
        public final WeakReference<NewHomeV10Activity> activityRef;

        public HomeHandler(NewHomeV10Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            NewHomeV10Activity activity = activityRef.get();
            if (activity == null) return;

            switch (msg.what) {
                // 标题数据已组装，刷新标题栏和页面
                case 100:
                    // The list posted by buildTitleList replaces the titles field, so
                    // onTitleSelected later searches the same list shown in the bar.
                    titles = (List<FirstTitleBean.DataBean>) msg.obj;

                    // addAll(0, ...) inserts the titles ahead of any items already in the adapter,
                    // and setupPager builds one page per title.
                    ArrayObjectAdapter titleAdapter = activity.getTitleAdapter();
                    if (titleAdapter != null) {
                        titleAdapter.addAll(0, titles);
                        activity.setupPager(titles);

                        HorizontalGridView hg_title = activity.getHorizontalGridView();
                        // With more than one title, position 1 (the live tab) is preselected; with
                        // only one title, position 0 is. getChildAt counts only laid-out children,
                        // so selectedTitleView stays unchanged when the row has not been laid out
                        // yet.
                        if (titles.size() > 1) {
                            if (hg_title != null) {
                                hg_title.setSelectedPositionSmooth(1);
                                View itemView = hg_title.getChildAt(1);
                                if (itemView != null) {
                                    activity.selectedTitleView = itemView.findViewById(R.id.tv_main_title);
                                }
                            }
                        } else if (titles.size() > 0) {
                            if (activity.getHorizontalGridView() != null) {
                                hg_title.setSelectedPositionSmooth(0);
                                View itemView = hg_title.getChildAt(0);
                                if (itemView != null) {
                                    activity.selectedTitleView = itemView.findViewById(R.id.tv_main_title);
                                }
                            }
                        }
                    }
                    // This runs even when the adapter is null, and it moves selection and
                    // scrolling to position 1 whatever the branch above chose.
                    titleGrid.requestFocus();
                    titleGrid.setSelectedPosition(1);
                    activity.titleGrid.smoothScrollToPosition(1);

                    break;

                // 开始组装标题数据
                case 200:
                    buildTitleList();
                    break;

                case secondListCode:
                    try {
                        // The loading bar is hidden only if the launch does not throw; on an
                        // exception it stays visible and only a log line is written.
                        startSecondActivity(getBaseContext(), msg.arg1, (String) msg.obj);
                        loadingBar.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();

                        Log.e("AAAA", "SECOND_LIST异常===" + e.getMessage());

                    }
                    break;
                case bgCheckCode:
                    try {
                        // The background is reset to image 0 only when backgroundView is an
                        // ImgConstraintLayout and AppConfig.userAgent is empty.
                        if (backgroundView != null && backgroundView instanceof ImgConstraintLayout) {
                            if ("".equals(AppConfig.userAgent)) {
                                changeBackground(0);
                            }
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    break;
                // 切换背景：changeBackground 选出的图
                case 8196:
                    iv_home_bg.setImageDrawable((Drawable) msg.obj);
                    break;


            }
        }
    }

    /**
     * Title list in bar order, replaced by message 100 and searched by id in onTitleSelected.
     */
    public List<FirstTitleBean.DataBean> titles = new ArrayList<>();


    public ArrayObjectAdapter getTitleAdapter() {
        return titleAdapter;
    }

    public Group getGroup() {
        return mGroup;
    }

    /**
     * 网络请求顺序，数据组装并展示
     */
    public final void initData() {
        //获取intent传递过来的 数据
        guideJson = getIntent().getStringExtra("list_guide");

        //先获取推荐数据
        requestRecommendData();
        //加载域名解析
        loadDomainConfig();
    }

    /**
     * 加载域名解析缓存，并从服务器下载最新的解析缓存
     */
    public void loadDomainConfig() {
        //加载缓存的域名解析
        String json = (String) PrefsUtil.get(this, "domain", "");
        // The cached value is only decrypted when one exists. The server request below runs either
        // way, so a fresh install relies on the server alone.
        if (!TextUtils.isEmpty(json)) {
            loadLocalDomainCache(json);
        }
        //从服务器拉取解析配置
        requestServerDomain();
    }

    /**
     * 解密本地缓存的域名解析，每个域名随机选取一个ip
     */
    public void loadLocalDomainCache(String cache) {
        try {
            // The decrypted text must be a JSON array of objects, each with a "name" and a "data"
            // array of objects holding an "ip".
            String json = CryptoUtil.decrypt(cache, "YOUR_16_BYTE_KEY");
            AppConfig.logMessage("step_8:LocalCache Domain:" + json + "\n");
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                String name = item.optString("name");
                JSONArray ips = item.optJSONArray("data");
                JSONObject object;
                // One IP is chosen per name: the only one, or a random one when there are several.
                // For example, with three entries nextInt(3) returns 0, 1 or 2, so repeated
                // launches spread across the addresses.
                if (ips.length() == 1) {
                    object = new JSONObject(ips.get(0).toString());
                } else {
                    int nextInt = new Random().nextInt(ips.length());
                    object = new JSONObject(ips.get(nextInt).toString());
                }
                String ip = object.optString("ip");
                // Any earlier entry for the same name is overwritten, so the last array element
                // with that name wins.
                AppConfig.hostAddresses.put(name, ip);
            }
        } catch (JSONException e) {
            // Only JSON errors are caught here. Entries read before the error stay in
            // hostAddresses, and the error is logged and sent to the crash reporter with the
            // device model.
            AppConfig.logMessage("step_8 本地cache异常" + e.getMessage() + "\n");
            CrashReport.postCatchedException(new Throwable("js解析异常" + e.getMessage() + ",m="
                    + AppConfig.DeviceInfo.model));
        }
    }

    /**
     * 设置头部导航条状态
     * 显示  移除头部
     *
     * @param visible
     */
    public final void setTitleVisible(boolean visible) {
        // The current visibility of the group is checked first, so repeated calls with the same
        // value change nothing. The three buttons always follow the group.
        if (visible) {
            if (mGroup.getVisibility() != View.VISIBLE) {
                mGroup.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.VISIBLE);
                collectLayout.setVisibility(View.VISIBLE);
                settingLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (mGroup.getVisibility() != View.GONE) {
                mGroup.setVisibility(View.GONE);
                searchLayout.setVisibility(View.GONE);
                collectLayout.setVisibility(View.GONE);
                settingLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 拉取推荐数据
     */
    public final void requestRecommendData() {
        String url;
        // A cached IP for vodHost replaces the host name in the URL. The request still receives
        // the original host name under "host", and RecommendCallback holds this activity.
        if (TextUtils.isEmpty(AppConfig.hostAddresses.get(AppConfig.vodHost)))
            url = "http://" + AppConfig.vodHost + "/vodrecommend/main_8888_zh_CN.json";
        else {
            String domain = "http://" + AppConfig.hostAddresses.get(AppConfig.vodHost);
            url = domain + "/vodrecommend/main_8888_zh_CN.json";
        }
        AppConfig.logMessage("step_7: Start Get Recommend Data, url=" + url);
        g_2 request = a_2.get(url);
        request.P("host", AppConfig.vodHost);
        ((h_2) request).a(new RecommendCallback(NewHomeV10Activity.this));
    }


    /**
     * 请求服务器的域名解析
     */
    public void requestServerDomain() {
        String url = AppConfig.dnConfigUrl;
        String pkg = getPackageName();
        // One package name switches the request to the backup configuration URL.
        if ("com.yby.v11.myviu".equals(pkg)) {
            url = AppConfig.backupDnConfigUrl;
        }
        //已有解析的域名直接替换为ip
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (!TextUtils.isEmpty(AppConfig.hostAddresses.get(host))) {
            url = url.replace(host, AppConfig.hostAddresses.get(host)).replace("https://", "http://");
        }
        AppConfig.logMessage("step_8: GetServer Domain Start url=" + url + ",domain=" + host);
        g_2 request = a_2.get(url);
        request.P("host", host);
        ((h_2) request).a(new DomainCallback(this));
    }


    /**
     * QR image shown in the exit popup; evboxQrUrl is used instead for one specific package name.
     */
    public String qrUrl = "http://cdn.example/qr6/qr10_2.jpg";
    public String evboxQrUrl = "http://cdn.example/qr6/evbox10_2.jpg";
    /**
     * Memory and disk caching are both off, so the QR image is fetched again each time the popup
     * opens. The same drawable serves as placeholder and as error image.
     */
    public RequestOptions qrOptions = new RequestOptions()
            .placeholder(R.drawable.exit_qrcode)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .error(R.drawable.exit_qrcode)
            .centerCrop();

    /**
     * 展示退出Dialog
     */
    public void showExitDialog() {
        final View view = View.inflate(this, R.layout.exit_pop, null);
        final PopupWindow window = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        // Cancel only closes the popup; the back-press count kept by onBackPressed is not changed
        // here.
        tvCancel.setOnClickListener(v -> {
            if (window != null && window.isShowing()) {
                window.dismiss();
            }
        });
        TextView tvExit = view.findViewById(R.id.tv_exit);
        ImageView img_code = view.findViewById(R.id.exit_qrcode);
        if (MyApplication.getInstance().getPackageName().equals("com.yby.v11.chaoneng")) {
            Glide.with(getBaseContext()).load(evboxQrUrl).apply(qrOptions).into(img_code);
        } else {
            Glide.with(getBaseContext()).load(qrUrl).apply(qrOptions).into(img_code);
        }
        // Exit acts only while the popup is showing: it closes the popup, finishes the activity
        // and ends the whole process.
        tvExit.setOnClickListener(v -> {

            if (window != null && window.isShowing()) {
                window.dismiss();
                Intent it = new Intent();
                it.setPackage("com.android.sharjeck.ev11");
                it.setAction("com.peasun.aispeech.action.start");
                Bundle bundle = new Bundle();
                String key = AppConfig.DeviceInfo.packageName + "/NullActivity";
                bundle.putString("asr.behavior.activity", key);
                it.putExtras(bundle);
                Log.e("AAAA", key);
                finish();
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });


        tvCancel.setBackgroundResource(R.drawable.exit_btn_star_selector);
        tvExit.setBackgroundResource(R.drawable.exit_btn_star_selector);

        // The popup is made focusable so a remote's keys reach its two buttons instead of the
        // screen behind it.
        window.setTouchable(true);
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_ee7337)));
        window.showAtLocation(view, Gravity.CENTER, 0, 0);
        window.showAsDropDown(view, 100, 100);
    }


    /**
     * 进行数据的组装和展示
     */
    public final void buildTitleList() {
        //解析标题jsonArray
        try {
            // If guideJson is missing or malformed, the exception lands in the catch below and
            // message 100 is never sent, so the title bar stays empty.
            FirstTitleBean firstTitleBean = new Gson().fromJson(guideJson, new TitleListTypeToken(NewHomeV10Activity.this).getType());
            List<FirstTitleBean.DataBean> dataBeans = firstTitleBean.getData();
            FirstTitleBean.DataBean recommendTitle = new FirstTitleBean.DataBean();
            recommendTitle.setName(getResources().getString(R.string.home_lable_recommend));
            recommendTitle.setId(8888);
            recommendTitle.setType(0);
            // Each fixed tab is inserted at index 0, so the final order is playback (1111), live
            // (2222), recommend (8888), then the guide's own titles. Positions 0 and 1 in
            // onBackPressed and onTitleSelected depend on this order.
            dataBeans.add(0, recommendTitle);

            FirstTitleBean.DataBean liveTitle = new FirstTitleBean.DataBean();
            liveTitle.setName(getResources().getString(R.string.home_lable_live));
            liveTitle.setId(2222);
            liveTitle.setType(1);
            dataBeans.add(0, liveTitle);
            FirstTitleBean.DataBean playbackTitle = new FirstTitleBean.DataBean();
            playbackTitle.setName(getResources().getString(R.string.home_lable_playback));
            playbackTitle.setId(1111);
            playbackTitle.setType(1);
            dataBeans.add(0, playbackTitle);
            //通知刷新数据
            Message msg = Message.obtain();
            // The built list goes to the handler as message 100, which fills the adapter and the
            // pager.
            msg.what = 100;
            msg.obj = dataBeans;
            mHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化控件
     */

    public final void initView() {

        // From API 24 the first entry of the locale list is used; older versions read the single
        // configuration locale.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = getResources().getConfiguration().getLocales().get(0);
            language = locale.getLanguage() + "_" + locale.getCountry();
        } else {
            locale = getResources().getConfiguration().locale;
            language = locale.getLanguage() + "_" + locale.getCountry();
        }
        // Locales in this list keep their "lang_COUNTRY" key. Tamil and Telugu in India become
        // "ta-rIN" and "te-rIN", and any other locale becomes "en". For example, de_DE gives "en",
        // so second-level lists are requested with the suffix "_en.txt".
        switch (language) {
            case "zh_CN":
                language = "zh_CN";
                break;
            case "zh_HK":
                language = "zh_HK";
                break;
            case "ja_JP":
                language = "ja_JP";
                break;
            case "ko_KR":
                language = "ko_KR";
                break;
            case "in_ID":
                language = "in_ID";
                break;
            case "ms_MY":
                language = "ms_MY";
                break;
            case "vi_VN":
                language = "vi_VN";
                break;
            case "fil_PH":
                language = "fil_PH";
                break;
            case "zh_TW":
                language = "zh_TW";
                break;
            case "th_TH":
                language = "th_TH";
                break;
            case "hi_IN":
                language = "hi_IN";
                break;
            case "ta_IN":
                language = "ta-rIN";
                break;
            case "te_IN":
                language = "te-rIN";
                break;
            default:
                language = "en";
                break;
        }
        Debuger.printfError("当前系统语言 ---- " + language);
        iv_home_bg = (ImageView) findViewById(R.id.iv_home_bg);
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
        // The same decor-view observer gets this activity as a global focus listener here and
        // again in initListener.
        focusObserver = getWindow().getDecorView().getViewTreeObserver();
        focusObserver.addOnGlobalFocusChangeListener(this);
        titleGrid = (TabHorizontalGridView) findViewById(R.id.hg_title);
        contentPager = (ViewPager) findViewById(R.id.vp_content);
        mGroup = (Group) findViewById(R.id.id_group);
        // Keeps two pages on each side of the current one alive, so switching to a nearby tab does
        // not rebuild its page.
        contentPager.setOffscreenPageLimit(2);
        int spaceW = DimenUtil.dp2px(this, 15.0F);
        titleGrid.setHorizontalSpacing(spaceW);


        // TitlePresenter2 receives this activity twice, once as the selection callback and once as
        // the focus callback, so onTitleSelected and onTitleFocusChanged are driven by the title
        // items.
        titleAdapter = new ArrayObjectAdapter(new TitlePresenter2(this,
                this, this));
        ItemBridgeAdapter titleBridgeAdapter = new ItemBridgeAdapter(titleAdapter);
        titleGrid.setAdapter(titleBridgeAdapter);
        // Title items zoom by the medium factor on focus; the false argument turns off the dimming
        // of unfocused items.
        FocusHighlightHelper.setupBrowseItemFocusHighlight(titleBridgeAdapter, FocusHighlight.ZOOM_FACTOR_MEDIUM, false);
        titleGrid.setFocusable(true);
        titleGrid.requestFocus();

        searchLayout = (LinearLayout) findViewById(R.id.ll_search);
        collectLayout = (LinearLayout) findViewById(R.id.ll_collect);
        settingLayout = (LinearLayout) findViewById(R.id.ll_setting);

        searchLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);

        tvSearch = (TextView) findViewById(R.id.tvSearch);
        tvCollect = (TextView) findViewById(R.id.tvCollect);
        tvSetting = (TextView) findViewById(R.id.tvSetting);


        // A focused button scales to 1.1, rises on the Z axis, shows its icon at full alpha and
        // turns its text white. Losing focus reverses each change, with the icon at 0.6 alpha.
        searchLayout.setOnFocusChangeListener(((view1, hasFocus) -> {
            if (hasFocus) {
                // view放大
                ViewPropertyAnimatorCompat animatorCompat = ViewCompat.animate(view1);
                animatorCompat.scaleX(1.1f);
                animatorCompat.scaleY(1.1f);
                animatorCompat.translationZ(1.0f);
                animatorCompat.start();
                searchLayout.findViewById(R.id.imgSearch).setAlpha(1.0f);
                tvSearch.setTextColor(getResources().getColor(R.color.white));
            } else {
                //view缩小
                ViewPropertyAnimatorCompat animatorCompat = ViewCompat.animate(view1);
                animatorCompat.scaleX(1f);
                animatorCompat.scaleY(1f);
                animatorCompat.translationZ(0.0f);
                animatorCompat.start();
                searchLayout.findViewById(R.id.imgSearch).setAlpha(0.6f);
                tvSearch.setTextColor(getResources().getColor(R.color.color_transparent_white));
            }
        }));
        // Same focus animation as the search button, applied to the favourites button and its own
        // icon and text.
        collectLayout.setOnFocusChangeListener(((view1, hasFocus) -> {
            if (hasFocus) {
                // view放大
                ViewPropertyAnimatorCompat animatorCompat = ViewCompat.animate(view1);
                animatorCompat.scaleX(1.1f);
                animatorCompat.scaleY(1.1f);
                animatorCompat.translationZ(1.0f);
                animatorCompat.start();
                collectLayout.findViewById(R.id.imgCollect).setAlpha(1.0f);
                tvCollect.setTextColor(getResources().getColor(R.color.white));
            } else {
                //view缩小
                ViewPropertyAnimatorCompat animatorCompat = ViewCompat.animate(view1);
                animatorCompat.scaleX(1f);
                animatorCompat.scaleY(1f);
                animatorCompat.translationZ(0.0f);
                animatorCompat.start();
                collectLayout.findViewById(R.id.imgCollect).setAlpha(0.6f);
                tvCollect.setTextColor(getResources().getColor(R.color.color_transparent_white));
            }
        }));
        // Same focus animation again, for the settings button.
        settingLayout.setOnFocusChangeListener(((view1, hasFocus) -> {
            if (hasFocus) {
                // view放大
                ViewPropertyAnimatorCompat animatorCompat = ViewCompat.animate(view1);
                animatorCompat.scaleX(1.1f);
                animatorCompat.scaleY(1.1f);
                animatorCompat.translationZ(1.0f);
                animatorCompat.start();
                settingLayout.findViewById(R.id.imgSetting).setAlpha(1.0f);
                tvSetting.setTextColor(getResources().getColor(R.color.white));
            } else {
                //view缩小
                ViewPropertyAnimatorCompat animatorCompat = ViewCompat.animate(view1);
                animatorCompat.scaleX(1f);
                animatorCompat.scaleY(1f);
                animatorCompat.translationZ(0.0f);
                animatorCompat.start();
                settingLayout.findViewById(R.id.imgSetting).setAlpha(0.6f);
                tvSetting.setTextColor(getResources().getColor(R.color.color_transparent_white));
            }
        }));
    }


    /**
     * 添加焦点监听
     */
    public final void initListener() {
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        // Selection changes in the title bar go to TabSelectListener, which holds this activity.
        titleGrid.addOnChildViewHolderSelectedListener(tabSelectListener);
    }

    /**
     * 标题选中监听
     */
    public final OnChildViewHolderSelectedListener tabSelectListener = new TabSelectListener(this);

    /**
     * Number of back presses on the live page since the last reset; a second press quits the app.
     */
    public int exitPressCount = 0;
    public Timer exitTimer = new Timer();

    /**
     * A cancelled Timer cannot take new tasks, so the old timer is cancelled and a new one
     * schedules ExitResetTask to run 2000 ms later.
     */
    public final void scheduleExitReset() {
        if (exitTimer != null) {
            exitTimer.cancel();
        }
        TimerTask timerTask = new ExitResetTask(this);
        Timer timer = new Timer();
        timer.schedule(timerTask, 2000L);
        exitTimer = timer;
    }

    @Override
    public void onBackPressed() {
        // On any page other than 1, back only scrolls the title bar to position 1. Only on page 1
        // does back open the exit popup and count toward quitting.
        if (1 != currentPage) {
            titleGrid.smoothScrollToPosition(1);
        } else {
            //连续点击两次EXIT退出
            showExitDialog();
            exitPressCount++;
            // The first press shows a toast and arms the reset timer; a second press ends the
            // process right away.
            if (exitPressCount > 1) {
                finish();
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                Toast.makeText(this, getResources().getString(R.string.press_again_to_exit) + "", Toast.LENGTH_SHORT).show();
                scheduleExitReset();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Any exception from starting the target screen is printed and the click is ignored.
        try {
            Intent intent;
            switch (v.getId()) {
                case R.id.ll_search:
                    intent = new Intent(getBaseContext(), HistoryActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_collect:
                    intent = new Intent(getBaseContext(), Collect3Activity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_setting:
                    intent = new Intent(getBaseContext(), SettingActivity.class);
                    startActivity(intent);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run first, because initData and initListener, and later the handler, use
        // titleGrid, loadingBar and the pager it looks up.
        setContentView(R.layout.activity_main11);
        initView();
        initData();
        initListener();
        MyApplication.playing = true;
        // A non-empty MyApplication.currentId opens the speech search screen on top of the home
        // screen, with that value as the keyword.
        if (!TextUtils.isEmpty(MyApplication.currentId)) {
            Intent intent = new Intent(NewHomeV10Activity.this, Search_OnlineSpeechActivity.class);
            intent.putExtra("keyword", MyApplication.currentId);
            startActivity(intent);
        }

        try {
            ServiceManager manager = ServiceManager.getInstance();
            manager.setContext(this);
            manager.setMonitorEnabled(true);
            // The service manager runs with this activity as its context, monitoring every 1000 ms
            // and a PlayerInitCallback observer. Any exception while starting it is dropped.
            manager.setCheckInterval(1000L);
            manager.addObserver(new PlayerInitCallback(MyApplication.getInstance()));
            manager.start();
            manager.await();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any pending back-press reset; the push topic "app2" is then unsubscribed, with
        // errors only printed.
        exitTimer.cancel();
        try {
            PushService.unsubscribe("app2");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        TextView tvTitle;
        Log.e("NewHomeV10Activity", "onGlobalFocusChanged newFocus: " + newFocus);
        Log.e("NewHomeV10Activity", "onGlobalFocusChanged oldFocus: " + oldFocus);

        // Nothing happens when either view is null. Only views with id tv_main_title are restyled.
        if (newFocus != null && oldFocus != null) {
            // Moving between titles makes the new one white and bold and the old one white and
            // regular.
            if (newFocus.getId() == R.id.tv_main_title && oldFocus.getId() == R.id.tv_main_title) {
                tvTitle = (TextView) newFocus;
                tvTitle.setTextColor(getResources().getColor(R.color.white));
                tvTitle.getPaint().setFakeBoldText(true);
                tvTitle = (TextView) oldFocus;
                tvTitle.setTextColor(getResources().getColor(R.color.white));
                tvTitle.getPaint().setFakeBoldText(false);

            } else if (newFocus.getId() == R.id.tv_main_title && oldFocus.getId() != R.id.tv_main_title) {
                tvTitle = (TextView) newFocus;
                tvTitle.setTextColor(getResources().getColor(R.color.white));
                tvTitle.getPaint().setFakeBoldText(true);
            } else if (newFocus.getId() != R.id.tv_main_title && oldFocus.getId() == R.id.tv_main_title) {
                // When focus leaves the title bar, the last title stays bold in the gold color, so
                // the tab of the open page stays marked.
                tvTitle = (TextView) oldFocus;
                tvTitle.setTextColor(getResources().getColor(R.color.color_FFD0A84D));
                tvTitle.getPaint().setFakeBoldText(true);
            }
        }
    }

    /**
     * Each call makes a new pager adapter for the given titles and registers another
     * PageChangeListener on the pager.
     */
    public final void setupPager(List<FirstTitleBean.DataBean> titles) {
        TitlePagerAdapter pagerAdapter = new TitlePagerAdapter(getSupportFragmentManager());
        pagerAdapter.setData(titles);
        contentPager.setAdapter(pagerAdapter);
        contentPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    public final void startPlayer(int classId, int channelId) {
        // While the TV bus is not ready, nothing is launched; if the application has not started,
        // its IP check is started instead.
        if (!MyApplication.tvBusReady) {
            Log.d("TVBusServer", MyApplication.tvBusInited + "," + MyApplication.tvBusPrepared + "," + MyApplication.started + "," + MyApplication.tvBusReady);
            if (!MyApplication.started) {
                MyApplication.getInstance().startIpCheck();
            }
            return;
        }
        // All three TV bus flags must be true before the player opens.
        if (!MyApplication.tvBusInited || !MyApplication.tvBusPrepared || !MyApplication.tvBusReady) {
            return;
        }
        ComponentName componentName = new ComponentName(this, MyPlayerActivity.class);
        try {
            // The player receives the history names under "ids" plus the class and channel index.
            Intent intent = new Intent();
            intent.putStringArrayListExtra("ids", MyApplication.getInstance().historyNames);
            intent.putExtra("classify", classId);
            intent.putExtra("channelIndex", channelId);
            intent.setComponent(componentName);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public final void changeBackground(int backgroundIndex) {
        Log.e("SSSS", backgroundIndex + "===执行切换背景===");
        // Indexes 0 to 5 choose bg01 to bg06, and any other value falls back to bg01; for example,
        // 7 gives bg01.
        switch (backgroundIndex) {
            case 0:
                backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.bg01);
                break;
            case 1:
                backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.bg02);
                break;
            case 2:
                backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.bg03);
                break;
            case 3:
                backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.bg04);
                break;
            case 4:
                backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.bg05);
                break;
            case 5:
                backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.bg06);
                break;
            default:
                backgroundDrawable = ContextCompat.getDrawable(this, R.drawable.bg01);
                break;
        }

        // The drawable is not set here. It goes through message 8196 so the handler applies it on
        // the main thread, and AppConfig.isRegistered is cleared.
        if (backgroundDrawable != null) {
            Message msg = mHandler.obtainMessage();
            msg.what = 8196;
            msg.obj = backgroundDrawable;
            mHandler.sendMessage(msg);
            AppConfig.isRegistered = false;
        }
    }

    /**
     * Does nothing when the pager is null or the page is already shown, so reselecting a tab does
     * not reset the pager.
     */
    public final void selectTitle(int position) {
        if (contentPager != null && position != currentPage) {
            currentPage = position;
            contentPager.setCurrentItem(position);
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        Log.e("NewHomeV10Activity", "onFragmentInteraction: " + uri);
        // Fragments send the plain strings "uriShowTitle" and "uriHideTitle". Any other URI is
        // only logged.
        switch (uri.toString()) {
            case "uriShowTitle":
                setTitleVisible(true);
                // The title bar takes focus back only when AppConfig.useProxy is set.
                if (AppConfig.useProxy) {
                    titleGrid.setFocusable(true);
                    titleGrid.requestFocus();
                }
                break;
            case "uriHideTitle":
                setTitleVisible(false);
                break;
        }
    }

    @Override
    public void onTitleSelected(FirstTitleBean.DataBean dataBean) {
        selectedTitleName = dataBean.getName();
        int titleId = dataBean.getId();
        // The loop selects every position whose id matches, so with duplicate ids the last match
        // decides the page.
        for (int i = 0; i < titles.size(); i++) {
            if (titleId == titles.get(i).getId()) {
                titleGrid.requestFocus();
                titleGrid.setSelectedPosition(i);
                selectTitle(i);

            }
        }
        // The branch uses currentPage after the loop above has updated it. Playback also needs the
        // TV bus to be initialised and prepared.
        if (currentPage == 0) {//回看
            if (MyApplication.tvBusInited && MyApplication.tvBusPrepared) {
                ActivityNavigator.start(NewHomeV10Activity.this, PlayBackActivity.class);
            }
        } else if (currentPage == 1) {//直播
            // The live tab restores the saved channel class and index. If either value is missing
            // or empty, it starts from class 1, channel 0.
            String channelId = new LocalPrefs(NewHomeV10Activity.this).getString("channel_classifyid");
            String index = new LocalPrefs(NewHomeV10Activity.this).getString("channel_index");
            if (channelId != null && !channelId.equals("") && index != null && !index.equals("")) {
                startPlayer(Integer.parseInt(channelId), Integer.parseInt(index));
            } else {
                startPlayer(1, 0);
            }
        } else {
            // On other tabs only titles of type 1 open a second-level list. When
            // Main_model.Second_Info has no entry for the id, the list is fetched with the loading
            // bar shown; otherwise it opens at once.
            int type = dataBean.getType();
            if (type == 1) {
                if (Main_model.Second_Info.get(dataBean.getId()) == null) {
                    loadingBar.setVisibility(View.VISIBLE);
                    /*获取二级列表数据*/
                    requestSecondList(AppConfig.fileHost, dataBean.getId());
                } else {
                    startSecondActivity(getBaseContext(), dataBean.getId(), dataBean.getName());
                    loadingBar.setVisibility(View.GONE);
                }
            }
        }
    }

    public final void requestSecondList(String hostCode, int pid) {


        // The file path is built from the package id, the title id and the locale key; for
        // example, pkgId "P", pid 5 and language "en" give "/quartz6/file/vodlist/P_5_en.txt".
        StringBuffer listPath = new StringBuffer()
                .append("/quartz6/file/vodlist/")
                .append(AppConfig.pkgId)
                .append("_")
                .append(pid)
                .append("_")
                .append(language)
                .append(".txt");
        String url;
        // Same host rule as the other requests: a stored IP replaces hostCode in the URL, and
        // "host" still receives hostCode.
        if (TextUtils.isEmpty(AppConfig.hostAddresses.get(hostCode))) {
            String domain = "http://" + hostCode;
            url = domain + listPath;
        } else {
            String domain = "http://" + AppConfig.hostAddresses.get(hostCode);
            url = domain + listPath;
        }
        AppConfig.logMessage("step_click: Get Second Data Url " + url);
        // SecondListCallback is given the title id so the result can be matched to the tab that
        // asked for it.
        g_2 request = a_2.get(url);
        request.P("host", hostCode);
        request.Sb(listPath.toString());

        ((h_2) request).a(new SecondListCallback(this, pid));

    }

    @Override
    public void onTitleFocusChanged(FirstTitleBean.DataBean dataBean, boolean focused) {
        // Only gaining focus records the title id and shows the three buttons; the buttons are
        // made focusable on every call.
        if (focused) {
            focusedTitleId = dataBean.getId();


            searchLayout.setVisibility(View.VISIBLE);
            collectLayout.setVisibility(View.VISIBLE);
            settingLayout.setVisibility(View.VISIBLE);

        }
        searchLayout.setFocusable(true);
        collectLayout.setFocusable(true);
        settingLayout.setFocusable(true);

    }

    /**
     * Starts the second-level list with the class id, the title name and an empty "secondLevName".
     */
    public static void startSecondActivity(Context context, int classId, String levName) {
        try {
            Intent intent = new Intent(context, NewSecondStarActivity.class);
            intent.putExtra("classId", classId);
            intent.putExtra("levName", levName);
            intent.putExtra("secondLevName", "");
            // The caller passes getBaseContext(), which is not an Activity, and Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context. Failures are
            // swallowed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.getMessage();
        }
    }


    public HorizontalGridView getHorizontalGridView() {
        return titleGrid;
    }

}
