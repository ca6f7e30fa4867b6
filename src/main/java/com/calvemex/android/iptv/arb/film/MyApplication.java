/*
 * Application class that holds the app-wide state: playback flags, channel and program caches, and
 * tokens, kept in static fields read and written from elsewhere. onCreate publishes the instance
 * first. In the main process only, it starts the ServiceManager tasks and builds the image loader.
 * In every process it then opens the database, derives the cached keys, starts crash reporting and
 * an IP lookup, restores the saved history and starts the downloader. The JNI bridge and the TV
 * engine are created lazily on first use through getJniApi and getTvCore.
 */
package com.calvemex.android.iptv.arb.film;

import android.content.Context;
import android.content.Intent;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.dolit.DLBT.DolitBT;
import cn.dolit.utils.common.DbUtil;
import cn.dolit.utils.common.Debuger;

import com.ai.jni.JniApi;
import com.google.gson.Gson;
import com.ev.player.model.VodProgram;
import com.veldavia.http.model.HomeDataBean;
import com.live.palyer.model.Model_Classify;
import com.live.palyer.model.Model_LiveProgram;
import com.calvemex.android.model.SeconMenu;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.tencent.bugly.crashreport.CrashReport;
import com.tvbus.engine.TVCore;
import com.tvbus.engine.TVListener;
import com.tvbus.engine.TVService;

import app.async.exec.pool.TaskRunner;
import app.image.loader.core.ImageLoader;
import app.image.loader.core.ImageLoaderConfig;
import app.image.loader.listener.ImageLoaderListener;
import app.net.crypto.CryptoUtil;
import app.util.common.helpers.DeviceUtil;
import app.http.client.HttpClient;
import app.security.KeyDigest;
import app.tools.system.android.base.ProcessUtil;
import app.service.ServiceManager;
import app.net.AppConfig;
import app.net.http.prefs.PrefsUtil;
import app.tv.core.download.Downloader;
import app.tv.core.tasks.ConfigTask;
import app.tv.core.tasks.LogTask;
import app.tv.core.tasks.PlayerTask;
import app.tv.core.tasks.SyncTask;
import app.tv.core.tasks.UpdateTask;
import app.tv.core.ChannelListCallback;
import app.tv.core.HomeKeyListener;
import app.tv.core.RestartTvCoreTask;
import app.tv.core.SearchQueryCallback;
import app.tv.core.TvBusListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyApplication extends MultiDexApplication {
    public TVCore tvCore;
    /**
     * Set in onCreate, so getInstance returns null for any caller that runs before the application
     * is created.
     */
    public static MyApplication instance;
    public static ArrayList<HomeDataBean.ListBean> historyList = new ArrayList<>();

    /**
     * Builds the bridge on first request, so callers never need to call initJni themselves.
     */
    public static JniApi getJniApi() {
        if (jniApi == null) {
            initJni();
        }
        return jniApi;
    }

    public DolitBT dolitBt = null;
    public boolean ready = false;

    public static JniApi jniApi;
    public List<Model_Classify> classifyList = new ArrayList<>();
    public List<Model_LiveProgram> liveList = new ArrayList<>();
    public static boolean enabled = true;
    public static ImageLoader imageLoader;
    public static boolean isDlUrl = false;
    public Downloader downloader;
    public static Map<String, Map<String, List<VodProgram>>> programCache = new HashMap<>();
    public static Map<String, List<SeconMenu>> menuCache = new HashMap<>();

    public static Map<String, String> headerMap = new HashMap<>();
    public static String currentUrl = "";
    public static boolean classifyLoaded, liveListLoaded, flagR, flagS;
    public long openTime, startTime;
    public ArrayList<String> historyNames = new ArrayList<>();
    public String currentSource = "";

    public static String currentId = null;
    public static boolean playing = false;
    public static boolean isTimeShift = false;
    public static boolean paused = false;
    public static int bufferLevel = 0, bufferMax = 0, bufferMin = 0;
    public static String channelName = "", channelId = "", programName = "", groupName = "", sourceUrl = "", playUrl = "";
    public static String token = "", cacheKey = "";

    public int playCount = 0;
    public String TAG = "Statistics";
    public static boolean initialized = false;
    public static long lastTime = 0;

    public void markStartTime() {
        startTime = System.currentTimeMillis();
    }

    public String getCurrentSource() {
        return currentSource;
    }

    public String statusText = "";

    public static String dnsUrl = "https://dns.google.com/resolve?name=";
    public static boolean started = false;
    // TV engine state, set by TvBusListener
    public static boolean tvBusInited = false, tvBusPrepared = false, tvBusReady = false;
    // the launcher checks for an app update before the set-top-box authorisation
    public static boolean appAuth = true;

    /**
     * The bridge is created only once; later calls keep the first instance and its device id.
     */
    public static void initJni() {
        AppConfig.logMessage("step_0: JNI Init");
        if (jniApi == null) {
            String deviceId = DeviceUtil.getDeviceId();

            jniApi = new JniApi();
            jniApi.init_dev(1, deviceId);


            AppConfig.logMessage("step_0: JNI Success");
        }
    }

    public TVListener tvListener = new TvBusListener(this);

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    /** the live channels, as the settings screen clears them one by one */
    public List<Model_LiveProgram> getLiveProgramList() {
        // Returns a copy, so a caller can iterate it while deleteLiveProgram removes entries from
        // the backing list without a ConcurrentModificationException.
        return new ArrayList<>(liveList);
    }

    public void deleteLiveProgram(Model_LiveProgram program) {
        liveList.remove(program);
    }

    /**
     * Unlike getTvCore, this reads the field without starting the engine, so it can return null.
     */
    public static TVCore peekTvCore(MyApplication application) {
        return application.tvCore;
    }

    public TVCore getTvCore() {
        if (tvCore == null) {
            initTvBus();
        }
        return tvCore;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public final void initDownloader() {
        downloader = new Downloader(this);
        downloader.setListener(new HomeKeyListener(this));
        downloader.start();
        // the update downloader's context (okdownload's provider sets it where the manifests are merged)
        OkDownloadProvider.context = this;
    }

    /**
     * The engine gets an auth URL built from authHost, a username, an encrypted password, a domain
     * suffix, a caches broker and the listener; TVService is started only after all of these are
     * set.
     */
    public void initTvBus() {
        AppConfig.logMessage("step_4: Init TVBUS Start");
        tvCore = TVCore.getInstance();
        String url = "https://" + AppConfig.authHost + "/v1/auth";
        tvCore.setAuthUrl(url);
        AppConfig.logMessage("step_4: Init TVBUS Url=" + url + ",TimeDomainUrl=" + AppConfig.tm1Host);
        String uname = "";
        String password = "";
        // If encryption throws, uname already holds the user id while password stays empty, so the
        // engine is still configured with an empty password.
        try {
            uname = AppConfig.DeviceInfo.userId;
            password = CryptoUtil.encrypt(AppConfig.DeviceInfo.userId + AppConfig.ExtraConfig.extraParam);

        } catch (Exception e) {
            e.printStackTrace();
            AppConfig.logMessage("step_4: Init TVBUS Exception:" + e.getMessage());
        }
        tvCore.setUsername(uname);
        tvCore.setPassword(password);
        tvCore.setDomainSuffix(AppConfig.tm1Host);
        // The caches broker depends on whether the app runs under one fixed package name.
        if (getApplicationContext().getPackageName().equals("com.yby.v11.myviu")) {
            tvCore.setMKBroker("http://broker-a.example/v1/caches");
        } else {
            tvCore.setMKBroker("http://broker-b.example/v1/caches");
        }
        tvCore.setTVListener(tvListener);
        try {
            startService(new Intent(this, TVService.class));
            AppConfig.logMessage("step_4: Init TVBUS End");
        } catch (Exception e) {
            AppConfig.logMessage("step_4: Start TVBUS Exception:" + e.getMessage());
        }
    }

    // the home screen asks for this when the TV engine is not ready: client IP again, then the engine
    public void startIpCheck() {
        // The IP lookup is requested first, then the engine restart is handed to TaskRunner.
        getIp();
        restartTvCore();
    }

    public void restartTvCore() {
        // The flag is set before the task is queued, so it reads true even while the restart is
        // still pending.
        started = true;
        TaskRunner.execute(new RestartTvCoreTask(this, null));
    }

    public void setCurrentSource(String source) {
        this.currentSource = source;
    }

    public void logPlayStart(boolean isHttp) {
        // The elapsed time is openTime minus the startTime from markStartTime: start 1000 and open
        // 3500 log 2500. If markStartTime never ran, startTime is 0 and the elapsed time equals
        // the current epoch milliseconds.
        String source = isHttp ? " HTTP " : " 点量 ";
        openTime = System.currentTimeMillis();
        playCount++;
        Debuger.printfError(TAG, "第" + playCount + "次播放电影 : " + AppConfig.defaultFormat + " 开始时间 ：" + startTime + " 开屏时间 : " + openTime + " 耗时 ： " + (openTime - startTime) + " 源 : " + source);
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed before any class in a secondary dex file is loaded, hence
        // this runs right after the base context is attached.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {

        super.onCreate();
        Debuger.printfError("Start MyApplication", System.currentTimeMillis() + "");
        // The instance is published before the tasks below are built, so getInstance is no longer
        // null for code they run.
        instance = this;
        //判断进程是否是主进程
        boolean isMainProcess = ProcessUtil.isMainProcess(this);
        if (isMainProcess) {
            //============================执行任务
            ServiceManager manager = ServiceManager.getInstance();
            // Five tasks are queued with a 100 ms interval before start, and onCreate continues
            // only after await returns.
            manager.setContext(this);
            manager.setDaemon(true);
            manager.setInterval(100L);
            manager.addTask(new ConfigTask(this));
            manager.addTask(new SyncTask(this));
            manager.addTask(new UpdateTask(this));
            manager.addTask(new PlayerTask(this));
            manager.addTask(new LogTask());
            manager.start();
            manager.await();
            ImageLoaderConfig.Builder builder = ImageLoaderConfig.builder();
            builder.setListener(new ImageLoaderListener(this));
            imageLoader = builder.build();
        }
        Debuger.printfError("END MyApplication", System.currentTimeMillis() + "");
        //初始化数据库
        db = new DbUtil(this);
        // Both values take 16 characters, indices 8 to 23, of a digest, so the digest must be at
        // least 24 characters long or substring throws.
        AppConfig.cachedIp = KeyDigest.digest(AppConfig.encryptKey).substring(8, 24);
        AppConfig.cachedHost = KeyDigest.digest(AppConfig.DeviceInfo.userId).substring(8, 24);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        getIp();

        String json = (String) PrefsUtil.get(this, "history_data", "");
        // An empty preference means no saved history, and the static list keeps its empty default.
        if (!"".equals(json)) {
            Gson parser = new Gson();
            // The parsed list replaces the static historyList, using the list type that
            // ChannelListCallback supplies.
            historyList = parser.fromJson(json, new ChannelListCallback(this).getType());
        }
        initDownloader();
    }

    public final void getIp() {
        // The lookup is sent with a SearchQueryCallback built on this application.
        HttpClient.get(AppConfig.ipLookupUrl).enqueue(new SearchQueryCallback(this));
    }

    /**
     * Assigned in onCreate for every process; it is null before then.
     */
    public static DbUtil db;

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * A non-static inner class, so each instance is tied to an application object; auth is a
     * public field that getAuth returns unchanged.
     */
    public class AuthInfo {
        public AuthInfo() {
        }

        public String getAuth() {
            return auth;
        }

        public String auth;
    }
}
