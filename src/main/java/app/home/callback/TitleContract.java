/*
 * Shows the content of one home title, chosen by its menu id, in a one-column leanback grid whose
 * cells are Pairs of name and picture url. onAttach keeps the host, onCreateView builds the grid
 * and starts ItemSelectTask on TaskRunner, and the answers come back as Messages to a main-thread
 * Handler, whose handleMessage fills the grid. On the live page a 105 message parses the list and
 * fills the LiveChannelFragment statics. ClassifyLoadTask then ends in onClassifyLoaded, which
 * posts the cells and swaps in a new LiveChannelFragment. The static accessors give helper classes
 * in this package the fragment's handler and state.
 */
package app.home.callback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;

import com.bumptech.glide.request.RequestOptions;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.TvListBean;
import com.calvemex.android.model.Vod1Content;
import com.calvemex.android.newhome.NewHomeV10Activity;
import com.ev.player.model.VodProgram;
import com.google.gson.Gson;
import com.jalderen.PlayBackActivity;
import com.live.palyer.model.Model_Classify;
import com.live.palyer.model.Model_LiveProgram;
import com.veldavia.http.model.AppListData;
import com.veldavia.http.model.HomeDataBean;
import com.yby.v11.myviu.R;

import app.async.exec.pool.TaskRunner;
import app.net.ApiClient;
import app.net.AppConfig;
import app.net.ContentApi;
import app.net.ParamBuilder;
import app.player.detail.FilmClickListener;
import app.security.AesUtils;
import app.util.ImageLoader;
import app.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页一个标题的内容页：按菜单id加载（1111 回看菜单，2222 直播列表，8888 推荐，其他 item select），
 * 内容显示在一列的 grid 里，选中行决定标题栏显示或隐藏。
 */
public class TitleContract extends Fragment {

    /**
     * The home screen: shows or hides its title bar when the page asks ("uriShowTitle", "uriHideTitle").
     */
    public interface View {
        /**
         * Called with "uriShowTitle" or "uriHideTitle" as the page asks.
         */
        void onFragmentInteraction(Uri uri);

        /**
         * Forwards to onFragmentInteraction, so a host only has to implement that one method.
         */
        default void onTitleChange(Uri uri) {
            onFragmentInteraction(uri);
        }
    }

    /**
     * Set in onCreateView from the arguments, and null until then or when no argument was given.
     */
    public String menuId;
    // the live list file's parameter: the country code, as the catch-up list uses it
    public String liveListParam = ParamBuilder.getCountryCode();
    public String liveListJson;
    /**
     * Set from each parsed live list and read by helpers through homeDataOf.
     */
    public AppListData homeData;
    /**
     * Replaced by new empty lists on each live list. classifyList is indexed by grid position in
     * openItem and onClassifyLoaded, so it must stay in step with the cells.
     */
    public List<Model_Classify> classifyList = new ArrayList<>();
    public List<Model_LiveProgram> programList = new ArrayList<>();
    public ArrayList<String> channelIds = new ArrayList<>();
    /**
     * Set together with the cells at message 104, so grid position n is film n.
     */
    public List<Vod1Content> vodList = new ArrayList<>();
    public Context mContext;
    public View titleListener;
    public KeyGridView keyView;
    /**
     * The grid's backing list; every item must be a Pair<String, String> for CellPresenter and
     * openItem.
     */
    public ArrayObjectAdapter items = new ArrayObjectAdapter(new CellPresenter());
    /**
     * The main looper makes handleMessage run on the UI thread, whichever thread sent the message;
     * returning true marks each message as handled.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        handleMessage(msg);
        return true;
    });

    /**
     * The menu id goes into the argument Bundle, so it survives when the framework recreates the
     * fragment.
     */
    public static TitleContract newInstance(String menuId) {
        TitleContract fragment = new TitleContract();
        Bundle args = new Bundle();
        args.putString("menuId", menuId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // titleListener stays null when the host does not implement View.
        if (context instanceof View) {
            titleListener = (View) context;
        }
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments give a null menu id, which matches no menu in openItem and
        // onCreateView.
        menuId = getArguments() == null ? null : getArguments().getString("menuId");
        keyView = new KeyGridView(inflater.getContext());
        keyView.setAdapter(new ItemBridgeAdapter(items) {
            @Override
            protected void onCreate(ViewHolder holder) {
                // The adapter position is read at click time, so a shifted cell still opens the
                // right item.
                holder.itemView.setOnClickListener(v -> openItem(holder.getAdapterPosition()));
            }
        });
        keyView.addOnChildViewHolderSelectedListener(new SelectionListener(this));
        keyView.addOnScrollListener(new LiveScrollListener(this));
        // Every view creation starts a new background load, for example when the pager recreates
        // this page.
        TaskRunner.execute(new ItemSelectTask(this));
        // Only the live menu gets the two-pane layout; every other menu returns the grid alone.
        if (!"2222".equals(menuId)) return keyView;
        // 直播页：左边分类，右边直播频道页（列表到了才放进 live_channels）
        LinearLayout page = new LinearLayout(inflater.getContext());
        FrameLayout channels = new FrameLayout(inflater.getContext());
        // The id lets onClassifyLoaded put the channel fragment into this pane.
        channels.setId(R.id.live_channels);
        page.addView(keyView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        // Weights 1 and 3 give the classify grid a quarter of the width and the channels three
        // quarters.
        page.addView(channels, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 3));
        return page;
    }

    /**
     * OK on a cell opens what the home screen opens for it: a catch-up classify in the catch-up browser
     * (as the catch-up title does), a live classify in the live player, a film in the film screen.
     */
    public void openItem(int position) {
        if ("1111".equals(menuId)) {
            // The catch-up browser opens only when both tvBus flags are set; otherwise OK does
            // nothing.
            if (MyApplication.tvBusInited && MyApplication.tvBusPrepared) {
                String name = ((Pair<String, String>) items.get(position)).first;
                mContext.startActivity(new Intent(mContext, PlayBackActivity.class).putExtra("className", name));
            }
        } else if ("2222".equals(menuId)) {
            ((NewHomeV10Activity) mContext).startPlayer(classifyList.get(position).getClassifyId(), 0);
        } else {
            // The film is copied into a VodProgram with its id, name, class id and picture for
            // FilmClickListener.
            Vod1Content film = vodList.get(position);
            VodProgram program = new VodProgram();
            program.id = film.id;
            program.name = film.name;
            program.classid = film.classid;
            program.pic = film.pic;
            FilmClickListener.open(mContext, program);
        }
    }

    public void handleMessage(Message msg) {
        // Codes not listed here are ignored.
        switch (msg.what) {
            case 101:
                AppConfig.logMessage("page without menu id");
                break;
            // 推荐或 item select 的影片
            case 104:
                // A null film list shows an empty grid and leaves vodList as it was.
                Vod1Content vod = msg.getData().getParcelable("msgBundleKeyItemVod");
                List<Pair<String, String>> films = new ArrayList<>();
                if (vod != null) {
                    vodList = vod.data;
                    for (Vod1Content item : vod.data) films.add(new Pair<>(item.name, item.pic));
                }
                showItems(films);
                break;
            // 直播列表（缓存或新的）：分类和节目在后台整理，频道页的数据也取自它
            case 105:
                try {
                    // Any failure, such as bad JSON or a null data list, is logged. A failure
                    // after 666 leaves the lists already emptied and the statics partly set.
                    homeData = new Gson().fromJson((String) msg.obj, new AppListCallback(this).getType());
                    classifyList = new ArrayList<>();
                    programList = new ArrayList<>();
                    channelIds = new ArrayList<>();
                    // The classify list is copied into the channel page's static, and the channels
                    // of each classify are appended in order.
                    LiveChannelFragment.liveClassifies = new ArrayList<>(homeData.getData());
                    LiveChannelFragment.liveChannels = new ArrayList<>();
                    for (HomeDataBean classify : homeData.getData()) {
                        if (classify.getList() != null) LiveChannelFragment.liveChannels.addAll(classify.getList());
                    }
                    // Arranges the classifies and programs off the UI thread; it is expected to
                    // end in onClassifyLoaded.
                    TaskRunner.execute(new ClassifyLoadTask(this));
                } catch (Exception e) {
                    AppConfig.logMessage("live list parse error " + e.getMessage());
                }
                break;
            case 111:
                // The catch-up menu text is decrypted and parsed off the UI thread.
                TaskRunner.execute(new TvListLoader(this, (String) msg.obj));
                break;
            case 112:
            case 1004:
                // For 112 and 1004, msg.obj must be a String and is shown as a long toast.
                Toast.makeText(mContext, (String) msg.obj, Toast.LENGTH_LONG).show();
                break;
        }
    }

    public void showItems(List<Pair<String, String>> cells) {
        // Replaces the grid's whole contents: clear and then insert everything at index 0.
        items.clear();
        items.addAll(0, cells);
    }

    /**
     * These static accessors give helper classes in the package the fragment's state; each returns
     * the current field, which may still be null before onAttach or onCreateView.
     */
    public static Handler handlerOf(TitleContract contract) {
        return contract.handler;
    }

    public static Context contextOf(TitleContract contract) {
        return contract.mContext;
    }

    public static String menuIdOf(TitleContract contract) {
        return contract.menuId;
    }

    public static KeyGridView keyViewOf(TitleContract contract) {
        return contract.keyView;
    }

    public static View titleListenerOf(TitleContract contract) {
        return contract.titleListener;
    }

    public static List<Model_Classify> classifyListOf(TitleContract contract) {
        return contract.classifyList;
    }

    public static List<Model_LiveProgram> programListOf(TitleContract contract) {
        return contract.programList;
    }

    public static AppListData homeDataOf(TitleContract contract) {
        return contract.homeData;
    }

    public static String liveListParamOf(TitleContract contract) {
        return contract.liveListParam;
    }

    public static FragmentActivity imageContextOf(TitleContract contract) {
        // getActivity is null while the fragment is detached.
        return contract.getActivity();
    }

    public static void setLiveListJson(TitleContract contract, String json) {
        contract.liveListJson = json;
    }

    /**
     * An item-select or recommend answer, shown through 104 like the recommend from preferences.
     */
    public static void showItemSelect(TitleContract contract, String json) {
        // The JSON is parsed on the calling thread, and the film list reaches the UI thread inside
        // the 104 message's Bundle.
        Message msg = Message.obtain();
        msg.what = 104;
        Bundle bundle = new Bundle();
        bundle.putParcelable("msgBundleKeyItemVod", JsonUtil.fromJson(json, Vod1Content.class));
        msg.setData(bundle);
        contract.handler.sendMessage(msg);
    }

    /**
     * 回看菜单：回看频道分类列表，答复经 ListCallback 发 111/112
     */
    public static void loadMainMenu(TitleContract contract) {
        // An empty country code gives an empty suffix; otherwise, for example, "US" gives "_US"
        // and the numbered list is used.
        String countryCode = ParamBuilder.getCountryCode();
        boolean useNum = !TextUtils.isEmpty(countryCode);
        ContentApi.loadRevisionList(AppConfig.fileHost, useNum, useNum ? "_" + countryCode : "", new ListCallback(contract));
    }

    /**
     * 先取服务器时间，再取直播列表；refresh 时新列表只存缓存
     */
    public static void loadLiveList(TitleContract contract, boolean refresh) {
        // The server time is fetched first; UtcListCallback carries the refresh flag on to the
        // live list request.
        ApiClient.fetchServerUtc(AppConfig.primaryDnsHost, new UtcListCallback(contract, refresh));
    }

    /**
     * Called by ClassifyLoadTask off the UI thread once the classifies are in MyApplication.
     */
    public static void onClassifyLoaded(TitleContract contract) {
        // The cells are built on the calling background thread from classifyList, in its order.
        List<Pair<String, String>> cells = new ArrayList<>();
        for (Model_Classify classify : contract.classifyList) {
            cells.add(new Pair<>(classify.getClassify(), classify.getIcon()));
        }
        contract.handler.post(() -> {
            contract.showItems(cells);
            // the live channel page reads the new list when it is made
            if (contract.getView() != null) {
                // A new LiveChannelFragment reads the new static lists when it creates its view.
                // commitAllowingStateLoss lets the swap happen after the state has been saved
                // without throwing, and it is skipped while the fragment has no view.
                contract.getChildFragmentManager().beginTransaction().replace(R.id.live_channels, new LiveChannelFragment()).commitAllowingStateLoss();
            }
        });
    }

    /**
     * Reads the catch-up menu (a list of TvListBean) off the UI thread and shows its names.
     */
    public static class TvListLoader implements Runnable {
        public final TitleContract titleContract;
        public final String json;

        public TvListLoader(TitleContract titleContract, String json) {
            this.titleContract = titleContract;
            this.json = json;
        }

        @Override
        public void run() {
            // Any failure to decrypt or parse is only logged, and the grid keeps what it showed.
            try {
                // the list file comes encrypted with cachedIp, as the catch-up screen reads it
                String text = AesUtils.aesDecrypt(json, AppConfig.cachedIp);
                List<TvListBean> list = new Gson().fromJson(text, new TvListCallback(this).getType());
                List<Pair<String, String>> cells = new ArrayList<>();
                // Catch-up cells carry only a name and an empty picture url.
                for (TvListBean bean : list) cells.add(new Pair<>(bean.getName(), ""));
                // showItems must run on the UI thread, so it is posted to the handler.
                titleContract.handler.post(() -> titleContract.showItems(cells));
            } catch (Exception e) {
                AppConfig.logMessage("main menu parse error " + e.getMessage());
            }
        }
    }

    /**
     * The page's grid; it remembers whether the last key pressed was up or down.
     */
    public static class KeyGridView extends VerticalGridView {
        /**
         * Key code of the last ACTION_DOWN that reached this grid, whatever the key; after LEFT,
         * for example, both isPressUp and isPressDown are false.
         */
        public int lastKey;

        public KeyGridView(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            // Only key presses are recorded, not releases, so the value is already set when the
            // grid moves its selection for that press.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                lastKey = event.getKeyCode();
            }
            return super.dispatchKeyEvent(event);
        }

        public boolean isPressUp() {
            return lastKey == KeyEvent.KEYCODE_DPAD_UP;
        }

        public boolean isPressDown() {
            return lastKey == KeyEvent.KEYCODE_DPAD_DOWN;
        }
    }

    /**
     * One cell a row: the name under its picture (a Pair of name and picture url).
     */
    public static class CellPresenter extends Presenter {
        // as the live list's cells: pic_loading until the picture comes, or for none (My favourites)
        public RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.pic_loading).error(R.drawable.pic_loading);

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent) {
            // Uses the same item_live_vlayout cell layout as the live channel grid.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_vlayout, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, Object item) {
            // Unchecked cast: any item that is not a Pair fails here with a ClassCastException.
            Pair<String, String> cell = (Pair<String, String>) item;
            ((TextView) holder.view.findViewById(R.id.tv_mv_title)).setText(cell.first);
            ImageLoader.load(holder.view.getContext(), cell.second, holder.view.findViewById(R.id.iv_big_img), options);
        }

        @Override
        public void onUnbindViewHolder(ViewHolder holder) {
        }
    }
}
