/*
 * Runs a TV playback-browsing screen with four linked views: a category menu, a channel list for
 * the chosen category, a date grid and a program list for the chosen channel and date. onCreate
 * builds the views, fills the menus from an AES-encrypted cached channel list when one decrypts,
 * then always asks the server for the list through ChannelListCallback. setupAdapters picks the
 * category and channel named by the launching intent and requests the dates; loadDates then builds
 * the date grid and selects the channel, which loads programs from contentCache or the network.
 * Helper classes in app.playback read and change this state through the static accessors at the
 * end, and startPlayer hands the program list to a separate player activity.
 */
package com.jalderen;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.calvemex.android.model.TvListBean;
import com.jalderen.model.DateModel;
import com.jalderen.model.ItemModel;
import com.jalderen.model.PBVodVideo;
import com.jalderen.player.PBMyPlayerActivity;
import com.yby.v11.myviu.R;

import app.common.base.config.device.mode.DeviceConfig;
import app.security.AesUtils;
import app.net.AppConfig;
import app.net.ContentApi;
import app.net.ParamBuilder;
import app.playback.ChannelListCallback;
import app.playback.ChannelListType;
import app.playback.ContentCallback;
import app.playback.ContentClickListener;
import app.playback.ContentRefreshTask;
import app.playback.ContentSelectListener;
import app.playback.DateCallback;
import app.playback.DateClickListener;
import app.playback.DateListType;
import app.playback.LeftMenuClickListener;
import app.playback.LeftMenuSelectListener;
import app.playback.MenuClickListener;
import app.playback.MenuFocusListener;
import app.playback.MenuSelectListener;
import app.playback.PlayBackHandler;
import app.playback.adapter.ContentAdapter;
import app.playback.adapter.DateAdapter;
import app.playback.adapter.LeftMenuAdapter;
import app.playback.adapter.MenuAdapter;
import app.playback.cache.CacheHelper;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state is public or exposed through static accessors, because the listeners, callbacks and
 * handler built with this activity change it from outside.
 */
public class PlayBackActivity extends Activity {

	public ListView menuList;
	public MenuAdapter menuAdapter;
	public LeftMenuAdapter leftMenuAdapter;
	public ListView leftMenu;
	/**
	 * Parsed categories, each holding its own channel list; setupAdapters reads it, and parts of
	 * setupAdapters need it non-empty.
	 */
	public List<TvListBean> channelList;
	/**
	 * Channels of the selected category; the left menu adapter and selectChannel index into this
	 * list.
	 */
	public List<TvListBean.Tvlist> currentTvList;
	/**
	 * Together with currentDate this forms the key into contentCache, so both must be set before
	 * cacheKey is read.
	 */
	public String currentRid = null;// 当前正在播放的频道Id
	public String currentDate = null;// 当前正在播放的频道日期
	/**
	 * 缓存当前导播的日期。默认值-1
	 */
	public int dateIndex = -1;
	public GridView dateGrid;
	/**
	 * Programs shown for the current channel and date; startPlayer indexes it by list position.
	 */
	public List<ItemModel.Data> contentData = new ArrayList();
	/**
	 * Program lists keyed by cacheKey(), so a channel and date pair already fetched is shown again
	 * without a request.
	 */
	public HashMap<String, List<ItemModel.Data>> contentCache = new HashMap();
	public ListView contentList;
	public DateAdapter dateAdapter;
	public ContentAdapter contentAdapter;
	public List<DateModel> dateList;
	public String adjson = null;
	public CacheHelper cacheHelper;
	/** json数据是从远程读取，还是本地缓存? */
	public boolean useLocal = true;
	/**
	 * Index of the selected category in channelList; left-key navigation restores the menu
	 * selection to it.
	 */
	public int channelIndex = 0;
	/**
	 * Index of the selected channel in currentTvList; it is kept across calls unless a channel
	 * name matches.
	 */
	public int contentIndex = 0;
	public String className, channelName;
	/**
	 * Message codes for the handler below, which are distinct values so it can tell the requests
	 * apart.
	 */
	public final int msgLoadContent = 100;
	public final int msgLoadDate = 101;
	public final int msgRefresh = 102;
	public final int msgFocus = 103;
	public String countryCode;
	public ImageView loadingImage;
	/**
	 * Created when the activity is constructed, so it exists before onCreate runs.
	 */
	public Handler mHandler = new PlayBackHandler(this);

	/** 缓存键：频道Id + 日期 */
	public final String cacheKey() {
		// Plain string concatenation with no separator, and a null part becomes the text "null":
		// currentRid "7" with currentDate "x" gives "7x", and a null date gives "7null".
		return currentRid + currentDate;
	}

	/**
	 * Must run before the cache is read in onCreate, because it creates cacheHelper; it also
	 * requires the loading view's background to be an AnimationDrawable, or the cast fails.
	 */
	public final void initView() {
		Intent intent = getIntent();
		className = intent.getStringExtra("className");
		channelName = intent.getStringExtra("channelName");
		loadingImage = (ImageView) findViewById(R.id.loading_anim);
		((AnimationDrawable) loadingImage.getBackground()).start();
		/** 缓存助手 */
		cacheHelper = new CacheHelper(this);
		menuList = (ListView) findViewById(R.id.main_listmenu);
		menuList.setOnItemClickListener(menuClickListener);
		menuList.setOnItemSelectedListener(mOnItemSelectedListener);
		menuList.setOnFocusChangeListener(new MenuFocusListener(this));
		dateGrid = (GridView) findViewById(R.id.main_date);
		leftMenu = (ListView) findViewById(R.id.main_leftmenu);
		contentList = (ListView) findViewById(R.id.main_list_content);
		contentList.setOnItemClickListener(contentClickListener);
		leftMenu.setOnItemClickListener(leftMenuClickListener);
		// The selection listener is attached after a 1000 ms delay, so selection changes made
		// during the first second, such as setupAdapters calling setSelection, are not delivered
		// to it.
		leftMenu.postDelayed(() -> {
			leftMenu.setOnItemSelectedListener(leftMenuSelectListener);
		}, 1000);
		dateGrid.setOnItemClickListener(dateClickListener);
		contentList.setOnItemSelectedListener(contentSelectListener);
		// Up and down on both menus point back at the menu itself, keeping D-pad focus inside it;
		// left and right link the category menu and the channel menu.
		contentList.setNextFocusUpId(R.id.main_date);
		contentList.setNextFocusLeftId(R.id.main_leftmenu);
		menuList.setNextFocusUpId(R.id.main_listmenu);
		menuList.setNextFocusDownId(R.id.main_listmenu);
		menuList.setNextFocusLeftId(R.id.main_listmenu);
		menuList.setNextFocusRightId(R.id.main_leftmenu);
		leftMenu.setNextFocusUpId(R.id.main_leftmenu);
		leftMenu.setNextFocusDownId(R.id.main_leftmenu);
		leftMenu.setNextFocusLeftId(R.id.main_listmenu);
		// With a category named by the intent, the selector styling and focus on the category menu
		// are deferred by 500 ms; otherwise only the styling is applied, at once.
		if (!TextUtils.isEmpty(className)) {
			menuList.postDelayed(() -> {
				applySelectors();
				menuList.requestFocus();

			}, 500);
		} else {
			applySelectors();
		}
	}
	
	/**
	* 加载远程资源列表数据
	*/
    public final void loadRemoteList() {
		// A country code switches to the numbered file variant and adds a suffix, so code "US"
		// gives useNum true and prefix "_US"; without one the prefix stays empty.
		String prefix = "";
		boolean useNum = false;
		if (!TextUtils.isEmpty(countryCode)) {
			useNum = true;
			prefix = "_" + countryCode;
		}
		ContentApi.loadRevisionList(AppConfig.fileHost, useNum, prefix, new ChannelListCallback(this));
    }

	public final void loadDates() {
		try {
			// The cached date list is decrypted with AppConfig.cachedIp as the key; any failure in
			// reading, decrypting or parsing is printed and leaves the date grid as it was.
			String encryptedDates = cacheHelper.read("date_list_key");
			String datesString = AesUtils.aesDecrypt(encryptedDates, AppConfig.cachedIp);
			if (!TextUtils.isEmpty(datesString)) {
				List<DateModel> list = new Gson().fromJson(datesString, new DateListType(PlayBackActivity.this).getType());
				if (list != null && list.size() > 0) {
					dateList = list;
					if (dateList != null && dateList.size() > 0) {
						// One column per date, so the whole date range sits in a single row.
						dateGrid.setNumColumns(dateList.size());
						dateAdapter = new DateAdapter(PlayBackActivity.this, dateList);
						dateGrid.setAdapter(dateAdapter);
						// Loads programs for the channel picked in setupAdapters; this does
						// nothing when that channel is already the current one.
						selectChannel(contentIndex);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
        }
    }

	public final void applySelectors() {
		String applicationId = PlayBackActivity.this.getPackageName();
		// The application id chooses the selector drawable shared by all four lists: two specific
		// ids have their own, and any other id gets the default one.
		if (applicationId.equals("com.yby.v11.shark")) {
			leftMenu.setSelector(R.drawable.list_selector_shark);
			menuList.setSelector(R.drawable.list_selector_shark);
			contentList.setSelector(R.drawable.list_selector_shark);
			dateGrid.setSelector(R.drawable.list_selector_shark);
		} else if (applicationId.equals("com.yby.v11.chaoneng")) {
			leftMenu.setSelector(R.drawable.list_selector_cn);
			menuList.setSelector(R.drawable.list_selector_cn);
			contentList.setSelector(R.drawable.list_selector_cn);
			dateGrid.setSelector(R.drawable.list_selector_cn);
		} else {
			leftMenu.setSelector(R.drawable.list_selector_star);
			menuList.setSelector(R.drawable.list_selector_star);
			contentList.setSelector(R.drawable.list_selector_star);
			dateGrid.setSelector(R.drawable.list_selector_star);
		}
	}
	/**
	 * Needs channelList loaded; with no category name it takes the first entry, so an empty list
	 * throws here.
	 */
	public final void setupAdapters() {
		menuAdapter = new MenuAdapter(PlayBackActivity.this, channelList);
		menuList.setAdapter(menuAdapter);
		if (className != null && !"".equals(className)) {
			// A category name that matches nothing leaves currentTvList and channelIndex as they
			// were, so the left menu may be built from the previous list or from null.
			for (int i = 0; i < channelList.size(); i++) {
				if (className.equals(channelList.get(i).getName())) {
					currentTvList = channelList.get(i).getTvlist();
					channelIndex = i;
					menuAdapter.setSelectedIndex(channelIndex);
					// Selected once the list is attached, where setSelection holds; otherwise the
					// first row, which a new adapter selects, resets the category to the first.
					menuList.post(() -> menuList.setSelection(channelIndex));
					break;
				}
			}
		} else {
			currentTvList = channelList.get(0).getTvlist();
		}
		leftMenuAdapter = new LeftMenuAdapter(PlayBackActivity.this, currentTvList);
		leftMenu.setAdapter(leftMenuAdapter);
		if (currentTvList != null && currentTvList.size() > 0) {
			leftMenu.requestFocus();
			// contentIndex is changed only on an exact name match, so an unknown channel name
			// selects whatever index it already held, initially 0.
			if (channelName != null && !"".equals(channelName)) {
				for (int i = 0; i < currentTvList.size(); i++) {
					if (channelName.equals(currentTvList.get(i).getName())) {
						contentIndex = i;
						break;
					}
				}
				leftMenu.setSelection(contentIndex);
			} else {
				leftMenu.setSelection(0);
			}
		}
		// Dates are requested whether or not any channel was found.
		getDate();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView comes first because the cache read below needs cacheHelper, and setupAdapters
		// needs the views.
		setContentView(R.layout.activity_playback);
		initView();
		// Read after initView but before loadRemoteList, which turns it into the file prefix.
		countryCode = ParamBuilder.getCountryCode();
		// 先加载本地缓存的json，同时请求远程json
		try {
			String encryptedList = cacheHelper.read("listKey");
			String json = AesUtils.aesDecrypt(encryptedList, AppConfig.cachedIp);
			if (!TextUtils.isEmpty(json)) {
				// Cleared before parsing; it ends false only when the cached text decrypts to
				// something non-empty and no exception follows, and empty text leaves it true.
				useLocal = false;
				channelList = new Gson().fromJson(json, new ChannelListType(PlayBackActivity.this).getType());
                setupAdapters();
            }
		} catch (Exception e) {
			useLocal = true;
			e.printStackTrace();
        }
		// Runs whether or not the cache was used, so the remote list can replace the cached one.
		loadRemoteList();
	}

	/**
	 * 获取时间
	 */
	public final void getDate() {
		// Builds the prefix the same way as loadRemoteList; DateCallback receives the result.
		String prefix = "";
		boolean useNum = false;
		if (!TextUtils.isEmpty(countryCode)) {
			useNum = true;
			prefix = "_" + countryCode;
		}
		ContentApi.loadRevisionDate(AppConfig.fileHost, useNum, prefix, new DateCallback(this));
	}

	/**
	 * Listener fields are built during construction with this activity, before any view exists;
	 * initView attaches them.
	 */
	public AdapterView.OnItemSelectedListener mOnItemSelectedListener = new MenuSelectListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Up on a focused menu moves selection to the last row, down to the first, giving
		// wrap-around at the ends.
		case KeyEvent.KEYCODE_DPAD_UP:
			if (menuList != null && menuList.isFocused() && menuList.getCount() > 0) {
				menuList.setSelection(menuList.getCount() - 1);
			}
			if (leftMenu != null && leftMenu.isFocused() && leftMenu.getCount() > 0) {
				leftMenu.setSelection(leftMenu.getCount() - 1);
			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			if (menuList != null && menuList.isFocused() && menuList.getCount() > 0) {
				menuList.setSelection(0);
			}
			if (leftMenu != null && leftMenu.isFocused() && leftMenu.getCount() > 0) {
				leftMenu.setSelection(0);
			}
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			// Left from the channel menu returns to the category menu at the saved category and
			// consumes the key, so the default focus search does not run.
			if (leftMenu.isFocused()) {
				menuList.setSelection(channelIndex);
				menuList.requestFocus();
				return true;
			}
			break;

		}
		return super.onKeyDown(keyCode, event);
	}

	public AdapterView.OnItemSelectedListener leftMenuSelectListener = new LeftMenuSelectListener(this);
	public AdapterView.OnItemSelectedListener contentSelectListener = new ContentSelectListener(this);
	public AdapterView.OnItemClickListener contentClickListener = new ContentClickListener(this);

	/**
	 * 进入播放器。
	 * 
	 * @param position
	 */
	public final void startPlayer(int position) {
		List<PBVodVideo> pbVideoList = new ArrayList<PBVodVideo>();
		for (ItemModel.Data data : contentData) {
			PBVodVideo pbVodVideo = new PBVodVideo();
			String playbackUrl = data.getUrl();
			String[] params = playbackUrl.split("/");
			pbVodVideo.setChannelId(params[3]);
			pbVodVideo.setLink("11");
			pbVodVideo.setName(data.getName());
			pbVodVideo.setStreamip(params[2]);
			pbVodVideo.setType("mp4");
			pbVodVideo.setUrl(playbackUrl);
			pbVideoList.add(pbVodVideo);
		}
		ComponentName componentName = new ComponentName(PlayBackActivity.this , PBMyPlayerActivity.class);
        try {
            Intent intent = new Intent();
            // A new-task flag is set on an activity-to-activity launch; the date list and program
            // list are passed as JSON strings, while the video list goes as a Serializable.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("programName", contentData.get(position).getName());//节目名称
            intent.putExtra("videolist",(Serializable) pbVideoList);
            intent.putExtra("index", position);
            intent.putExtra("tvOrPad", DeviceConfig.tvOrPad);
            intent.putExtra("Adjson",adjson);
            intent.putExtra("now_rid",currentRid);//传递频道ID
            Gson gson = new Gson();
            intent.putExtra("mDate",gson.toJson(dateList));
            intent.putExtra("listContent",gson.toJson(contentData));
            intent.setComponent(componentName);
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
	}

	public AdapterView.OnItemClickListener leftMenuClickListener = new LeftMenuClickListener(this);
	public AdapterView.OnItemClickListener dateClickListener = new DateClickListener(this);
	public AdapterView.OnItemClickListener menuClickListener = new MenuClickListener(this);

	/***
	 * 当缓存不存在是调用接口获取回放内容
	 * 
	 * @param date
	 * @param currentidx_date
	 * @param rid
	 */
	public final void requestContent(String date, int currentidx_date, String rid) {
		// Replaces contentData with a new empty list before the request, so the list holds no
		// programs from an earlier channel while the response is pending.
		contentData = new ArrayList();
		loadingImage.setVisibility(View.VISIBLE);
		// The request uses the date found at currentidx_date in dateList; ContentCallback receives
		// rid and date for its own use.
		ContentApi.loadUtcRevision(new ContentCallback(this, rid, date), dateList.get(currentidx_date).getDate(),
				rid);
	}

	/** 更新列表 */
	public final void refreshContent() {
		// Posting to the UI thread lets callbacks that run on other threads ask for a refresh.
		runOnUiThread(new ContentRefreshTask(this));
	}

	/** 加载指定日期的回看内容 */
	public final void loadContent(String now_rid, final int currentidx_date) {
		// dateIndex is stored before the lookup, so it keeps the requested index even when the
		// lookup below throws.
		dateIndex = currentidx_date;
		try {
			currentDate = dateList.get(currentidx_date).getDate();
			// The key comes from currentRid, not now_rid, so callers must set currentRid first, as
			// selectChannel does; a null dateList or an out-of-range index ends in the catch.
			if (contentCache.get(cacheKey()) == null) {
				requestContent(currentDate, currentidx_date, now_rid);
			} else {
				contentData = contentCache.get(cacheKey());
				refreshContent();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 选中指定频道并加载其回看内容 */
	public final void selectChannel(int index) {
		// Reloads only when the channel id changes, so selecting the same channel again keeps its
		// shown date and programs; a new channel always starts at date index 0.
		if (currentTvList != null && currentTvList.size() > 0) {
			leftMenuAdapter.setSelectedIndex(index);
			String rid = currentTvList.get(index).getRid();
            if (!rid.equals(currentRid)) {
                currentRid = rid;
                loadContent(rid, 0);
            }
        }
	}

	/**
	 * Static accessors let the app.playback helpers read fields and call methods on a given
	 * activity instance.
	 */
	public static CacheHelper getCacheHelper(PlayBackActivity activity) {
		return activity.cacheHelper;
	}

	public static List<DateModel> getDateList(PlayBackActivity activity) {
		return activity.dateList;
	}

	public static Handler getHandler(PlayBackActivity activity) {
		return activity.mHandler;
	}

	public static int getDateIndex(PlayBackActivity activity) {
		return activity.dateIndex;
	}

	public static ContentAdapter getContentAdapter(PlayBackActivity activity) {
		return activity.contentAdapter;
	}

	public static List<ItemModel.Data> getContentData(PlayBackActivity activity) {
		return activity.contentData;
	}

	public static ListView getContentList(PlayBackActivity activity) {
		return activity.contentList;
	}

	public static ImageView getLoadingImage(PlayBackActivity activity) {
		return activity.loadingImage;
	}

	public static HashMap<String, List<ItemModel.Data>> getContentCache(PlayBackActivity activity) {
		return activity.contentCache;
	}

	public static void invokeRefreshContent(PlayBackActivity activity) {
		activity.refreshContent();
	}

	public static int getChannelIndex(PlayBackActivity activity) {
		return activity.channelIndex;
	}

	public static MenuAdapter getMenuAdapter(PlayBackActivity activity) {
		return activity.menuAdapter;
	}

	public static GridView getDateGrid(PlayBackActivity activity) {
		return activity.dateGrid;
	}

	public static String getChannelName(PlayBackActivity activity) {
		return activity.channelName;
	}

	public static List<TvListBean.Tvlist> getCurrentTvList(PlayBackActivity activity) {
		return activity.currentTvList;
	}

	public static LeftMenuAdapter getLeftMenuAdapter(PlayBackActivity activity) {
		return activity.leftMenuAdapter;
	}

	public static ListView getLeftMenu(PlayBackActivity activity) {
		return activity.leftMenu;
	}

	public static String getCurrentRid(PlayBackActivity activity) {
		return activity.currentRid;
	}

	public static DateAdapter getDateAdapter(PlayBackActivity activity) {
		return activity.dateAdapter;
	}

	public static int getContentIndex(PlayBackActivity activity) {
		return activity.contentIndex;
	}

	public static void invokeLoadDates(PlayBackActivity activity) {
		activity.loadDates();
	}

	public static boolean isUseLocal(PlayBackActivity activity) {
		return activity.useLocal;
	}

	public static List<TvListBean> getChannelList(PlayBackActivity activity) {
		return activity.channelList;
	}

	public static void invokeSetupAdapters(PlayBackActivity activity) {
		activity.setupAdapters();
	}

	/**
	 * Each setter returns the value it stored, so a caller can assign and use it in one
	 * expression.
	 */
	public static List<DateModel> setDateList(PlayBackActivity activity, List<DateModel> dateList) {
		activity.dateList = dateList;
		return dateList;
	}

	public static List<ItemModel.Data> setContentData(PlayBackActivity activity, List<ItemModel.Data> contentData) {
		activity.contentData = contentData;
		return contentData;
	}

	public static List<TvListBean.Tvlist> setCurrentTvList(PlayBackActivity activity, List<TvListBean.Tvlist> list) {
		activity.currentTvList = list;
		return list;
	}

	public static List<TvListBean> setChannelList(PlayBackActivity activity, List<TvListBean> list) {
		activity.channelList = list;
		return list;
	}

	public static ContentAdapter setContentAdapter(PlayBackActivity activity, ContentAdapter contentAdapter) {
		activity.contentAdapter = contentAdapter;
		return contentAdapter;
	}

	public static void invokeStartPlayer(PlayBackActivity activity, int position) {
		activity.startPlayer(position);
	}

	public static void invokeSelectChannel(PlayBackActivity activity, int index) {
		activity.selectChannel(index);
	}

	public static int setChannelIndex(PlayBackActivity activity, int channelIndex) {
		activity.channelIndex = channelIndex;
		return channelIndex;
	}

	public static String setChannelName(PlayBackActivity activity, String channelName) {
		activity.channelName = channelName;
		return channelName;
	}

	public static LeftMenuAdapter setLeftMenuAdapter(PlayBackActivity activity, LeftMenuAdapter adapter) {
		activity.leftMenuAdapter = adapter;
		return adapter;
	}

	public static void invokeLoadContent(PlayBackActivity activity, String rid, int dateIndex) {
		activity.loadContent(rid, dateIndex);
	}

	public static DateAdapter setDateAdapter(PlayBackActivity activity, DateAdapter dateAdapter) {
		activity.dateAdapter = dateAdapter;
		return dateAdapter;
	}

}
