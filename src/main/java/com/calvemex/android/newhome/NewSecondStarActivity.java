/*
 * Second-level film list. onCreate reads the title id, title name and sub-category name from the
 * intent, then lists the sub-categories the home page stored in Main_model. It then requests the
 * filter groups and loads page 1. Answers arrive as main-thread handler messages: 100 page, 101
 * network error, 102 empty, 103 filters, anything else a filter error. Each page request gets a
 * new requestTag and cachePrefix, which callbacks read through the getters. Subclasses swap the
 * filter and page callbacks, parseFilters and showFilters, and call showRow, which moves page
 * requests to the filterlist endpoint.
 */
package com.calvemex.android.newhome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvemex.android.base.BaseActivity;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.Main_model;
import com.calvemex.android.newhome.model.SecondModelBean;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.google.gson.Gson;
import com.kk.taurus.playerbase.entity.VodBean;
import com.yby.v11.myviu.R;

import org.json.JSONArray;
import org.json.JSONObject;

import app.home.adapter.FilterAdapter;
import app.home.adapter.ItemSelectListener;
import app.net.ApiClient;
import app.net.AppConfig;
import app.net.ContentApi;
import app.net.ParamBuilder;
import app.net.crypto.CryptoUtil;
import app.newhome.callback.SecondFilterRequestCallback;
import app.newhome.callback.SecondStarDataCallback;
import app.newhome.callback.VodDataLoader;
import cn.dolit.utils.common.DbUtil;
import d.q.a.b.c_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 二级影片列表：classId 标题id，levName 标题名，secondLevName 子类名。左侧是子类（首页存下的二级列表），
 * 右侧分页的影片（100 一页，101 网络错误，102 空应答或解析错误）和筛选项（103 成功，104 出错，105 失败）。
 * 筛选页（NewFilterActivity、NewSecondDynaApiActivity）在此之上加筛选行。
 */
public class NewSecondStarActivity extends BaseActivity implements Handler.Callback, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    /**
     * Page size sent to the vodlist endpoint only; the filterlist call does not pass it.
     */
    public static final int PAGE_SIZE = 20;
    public Handler handler = new Handler(Looper.getMainLooper(), this);
    /**
     * requestTag and cachePrefix start empty, and each loadPage call sets both.
     */
    public String requestTag = "", cachePrefix = "", levName, secondLevName;
    /**
     * classId is the title from the intent. listClassId is the category actually listed, moved by
     * showMenu and by menu clicks.
     */
    public int classId, listClassId, page = 1, loadState, selectedPosition;
    /**
     * dataRequesting keeps onScroll from asking for another page while one is running. This class
     * sets it but never clears it; setDataRequesting resets it.
     */
    public boolean dataRequesting, filterRequesting;
    /** 各筛选组选中的id（0 为不限）与请求字段名，字段名为空时请求不带筛选 */
    public int[] selectedIds = new int[5];
    /**
     * Null until showRow runs, which keeps loadPage on the vodlist endpoint.
     */
    public String[] filterNames;
    public SecondModelBean filters;
    /**
     * Holds the parsed films and the list total. onScroll, showPage and onItemClick all read it.
     */
    public VodDataLoader loader = new VodDataLoader();
    /**
     * Parallel to the menu names: menu position i lists category menuIds.get(i).
     */
    public List<Integer> menuIds = new ArrayList<>();
    public ArrayAdapter<String> filmNames;
    public ListView menuView, listView;
    public TextView messageView, filterView;
    public View loadingView;
    /**
     * Four filter rows; showRow indexes into this array, so row must be 0 to 3.
     */
    public RecyclerView[] rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_star);
        menuView = findViewById(R.id.second_menu);
        listView = findViewById(R.id.second_list);
        messageView = findViewById(R.id.second_message);
        filterView = findViewById(R.id.second_filters);
        loadingView = findViewById(R.id.second_loading);
        rows = new RecyclerView[]{findViewById(R.id.filter_row0), findViewById(R.id.filter_row1), findViewById(R.id.filter_row2), findViewById(R.id.filter_row3)};
        // Both start at the title id; showMenu may move listClassId to the sub-category named
        // secondLevName.
        classId = listClassId = getIntent().getIntExtra("classId", 0);
        levName = getIntent().getStringExtra("levName");
        secondLevName = getIntent().getStringExtra("secondLevName");
        ((TextView) findViewById(R.id.second_title)).setText(levName);
        filmNames = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(filmNames);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        // Order matters: showMenu settles listClassId before loadPage builds the first request
        // with it.
        showMenu();
        requestFilter();
        loadPage(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /** 子类：首页存下的二级列表 {"data":[{id,name}]}，第一项是整个分类；secondLevName 的子类先选中 */
    public void showMenu() {
        List<String> names = new ArrayList<>();
        // Entry 0 is the whole title, so JSON entry i sits at position i + 1, which is why the
        // loop compares names.get(i + 1).
        names.add(levName);
        menuIds.add(classId);
        try {
            // With no stored list, get returns null and the JSONObject constructor throws; the
            // catch leaves only entry 0. For example, data [{id:7,name:"A"},{id:9,name:"B"}] with
            // secondLevName "B" gives names [levName, A, B], menuIds [classId, 7, 9] and
            // listClassId 9.
            JSONArray list = new JSONObject(Main_model.Second_Info.get(classId)).getJSONArray("data");
            for (int i = 0; i < list.length(); i++) {
                names.add(list.getJSONObject(i).getString("name"));
                menuIds.add(list.getJSONObject(i).getInt("id"));
                if (names.get(i + 1).equals(secondLevName)) {
                    listClassId = menuIds.get(i + 1);
                }
            }
        } catch (Exception e) {
            AppConfig.logMessage("step_second: no second list " + e.getMessage());
        }
        menuView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        menuView.setOnItemClickListener(this);
    }

    public void requestFilter() {
        filterRequesting = true;
        // Filters are always asked for the title id, not for the selected sub-category.
        ApiClient.doPostApi(AppConfig.primaryDnsHost, "/api6/vod/so/filter?", "classid=" + classId, ContentApi.signKey, filterCallback());
    }

    public ApiClient.ResultCallback filterCallback() {
        return new SecondFilterRequestCallback(this);
    }

    /** 请求一页影片；每次请求换新的标记，旧请求的应答就被丢掉 */
    public void loadPage(int page) {
        // Stored first, so the 101 handler and onScroll work from the page just requested.
        this.page = page;
        dataRequesting = true;
        // nanoTime changes between calls, so each request carries a tag of its own.
        requestTag = String.valueOf(System.nanoTime());
        // The category plus the current filter ids. For example, listClassId 9 with no filters
        // gives "9[0, 0, 0, 0, 0]", and the 101 handler adds "_" and the page.
        cachePrefix = listClassId + Arrays.toString(selectedIds);
        // Once showRow has run, requests go to filterlist with the selected ids and group field
        // names.
        if (filterNames == null) {
            post("/api6/vod/so/vodlist?", ParamBuilder.buildListParams(listClassId, 0, page, PAGE_SIZE), pageCallback(page));
        } else {
            post("/api6/vod/so/filterlist?", ParamBuilder.buildFilterParams(listClassId, page, selectedIds, filterNames), pageCallback(page));
        }
    }

    public c_2 pageCallback(int page) {
        return new SecondStarDataCallback(this, requestTag, page);
    }

    /** 影片接口：参数按 key/t 加密后带在地址上 */
    public static void post(String api, String params, c_2 callback) {
        // Unix seconds; the same t builds the key and is sent beside it.
        String t = String.valueOf(System.currentTimeMillis() / 1000);
        // Uses the resolved address stored for the primary host when one is known, else the host
        // name itself.
        String address = AppConfig.hostAddresses.get(AppConfig.primaryDnsHost);
        // The params never appear in clear: the query holds only the URL-encoded key built from
        // them, and t.
        d.q.a.h.h_2 request = d.q.a.a_2.sf("http://" + (TextUtils.isEmpty(address) ? AppConfig.primaryDnsHost : address)
                + api + "key=" + Uri.encode(CryptoUtil.createKey(params, t)) + "&t=" + t);
        request.P("host", AppConfig.primaryDnsHost);
        request.a(callback);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                // arg1 carries the page number the answer belongs to.
                showPage((String) msg.obj, msg.arg1);
                break;
            case 101:
                // 网络错误时显示这一页的缓存
                String cache = MyApplication.db.getJsonTxt(cachePrefix + "_" + page);
                if (TextUtils.isEmpty(cache)) {
                    showMessage(getString(R.string.second_error, msg.obj));
                } else {
                    showPage(cache, page);
                }
                break;
            case 102:
                showMessage(getString(R.string.second_empty));
                break;
            case 103:
                try {
                    // A parse failure and an error inside showFilters both end in the catch and
                    // show as a filter error.
                    filters = parseFilters((String) msg.obj);
                    showFilters();
                } catch (Exception e) {
                    filterView.setText(getString(R.string.second_filter_error, e.getMessage()));
                }
                break;
            // 104, 105 and any unknown code all show the filter error with msg.obj.
            default:
                filterView.setText(getString(R.string.second_filter_error, msg.obj));
        }
        return true;
    }

    public void showMessage(String text) {
        // Every message, the empty one after a good page included, also hides the loading view.
        loadingView.setVisibility(View.GONE);
        messageView.setText(text);
    }

    public void showPage(String content, int page) {
        try {
            // If loading fails, the adapter keeps the films it showed before.
            loader.load(content, page);
        } catch (Exception e) {
            showMessage(getString(R.string.second_empty));
            return;
        }
        // The adapter is refilled from all of loader.films rather than appended to.
        filmNames.clear();
        for (VodBean.DataBean film : loader.films) {
            filmNames.add(film.getName());
        }
        // An empty string clears any earlier message once films are shown.
        showMessage(loader.films.isEmpty() ? getString(R.string.second_empty) : "");
    }

    public SecondModelBean parseFilters(String content) {
        return new Gson().fromJson(content, SecondModelBean.class);
    }

    /** 列出各筛选组的选项 */
    public void showFilters() {
        StringBuilder text = new StringBuilder();
        for (SecondModelBean.DataBean group : filters.data) {
            for (SecondModelBean.DataBean.ListBean item : group.list) {
                text.append(item.name).append("  ");
            }
            text.append("|  ");
        }
        filterView.setText(text);
    }

    /** 筛选页：记下各组的请求字段，在第 row 行显示第 group 组 */
    public FilterAdapter showRow(int row, int group, ItemSelectListener listener) {
        // Rebuilt on each call with one "name=" entry per group, up to five. Groups named type and
        // year give ["type=", "year=", null, null, null].
        filterNames = new String[5];
        for (int i = 0; i < filterNames.length && i < filters.data.size(); i++) {
            filterNames[i] = filters.data.get(i).name + "=";
        }
        // group must index filters.data; a missing group throws here.
        FilterAdapter adapter = new FilterAdapter(filters.data.get(group).list, listener);
        rows[row].setAdapter(adapter);
        rows[row].setVisibility(View.VISIBLE);
        return adapter;
    }

    public List<SecondModelBean.DataBean.ListBean> group(int index) {
        return filters.data.get(index).list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A menu click changes the listed category and restarts at page 1; the filter ids in
        // selectedIds are kept.
        if (parent == menuView) {
            listClassId = menuIds.get(position);
            loadPage(1);
            return;
        }
        // Read back through getSelectedPosition.
        selectedPosition = position;
        Intent intent = new Intent(this, BaseVideoViewActivity.class);
        // The position indexes loader.films, whose order matches the adapter built in showPage.
        // The film object and its class id as text are both passed on.
        intent.putExtra("intent_param1", loader.films.get(position));
        intent.putExtra("intent_param2", String.valueOf(loader.films.get(position).getClassid()));
        startActivity(intent);
    }

    /** 滚到底时请求下一页 */
    @Override
    public void onScroll(AbsListView view, int first, int visible, int count) {
        // Fires when the last row is visible, no request is running and fewer films are held than
        // loader.total. For example, 20 of 45 loaded asks for page 2.
        if (count > 0 && first + visible >= count && !dataRequesting && loader.films.size() < loader.total) {
            loadPage(page + 1);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
    }

    public static Handler getHandler(NewSecondStarActivity activity) {
        return activity.handler;
    }

    public static String getRequestTag(NewSecondStarActivity activity) {
        return activity.requestTag;
    }

    public static void setLoadState(NewSecondStarActivity activity, int state) {
        activity.loadState = state;
    }

    public static void setDataRequesting(NewSecondStarActivity activity, boolean requesting) {
        activity.dataRequesting = requesting;
    }

    public static void setFilterRequesting(NewSecondStarActivity activity, boolean requesting) {
        activity.filterRequesting = requesting;
    }

    public static DbUtil getJsonCache(NewSecondStarActivity activity) {
        return MyApplication.db;
    }

    public static String getCachePrefix(NewSecondStarActivity activity) {
        return activity.cachePrefix;
    }

    public static int[] getSelectedIds(NewSecondStarActivity activity) {
        return activity.selectedIds;
    }

    /** 筛选改变后重新请求第一页（nextPage 时请求下一页） */
    public static void onFilterSelected(NewSecondStarActivity activity, boolean nextPage) {
        // Either way loadPage runs again, so a new requestTag and cachePrefix are made.
        activity.loadPage(nextPage ? activity.page + 1 : 1);
    }

    public static ListView getListView(NewSecondStarActivity activity) {
        return activity.listView;
    }

    public static int getSelectedPosition(NewSecondStarActivity activity) {
        return activity.selectedPosition;
    }
}
