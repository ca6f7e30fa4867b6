/*
 * Exercises the TV home screen under Robolectric against a local ContentServer reached through
 * DnsResolver. setUp reads the first-level titles from stubs/data/titles.json into GUIDE, runs the
 * resolver until its handler fires and resets the shared statics. start launches the screen with a
 * guide and waits until the recommend answer is stored, because the title pages are built only
 * after that. next pops the most recently started activity, so each test checks navigation in
 * order. ok sends a DPAD_CENTER down and up through dispatchKeyEvent to a focused cell, as a
 * remote would.
 */
package com.calvemex.android.newhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.Main_model;
import com.calvemex.android.newhome.model.FirstTitleBean;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.ev.player.model.VodProgram;
import com.jalderen.PlayBackActivity;
import com.live.palyer.MyPlayerActivity;
import com.yby.v11.myviu.R;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.function.BooleanSupplier;

import app.home.callback.LiveChannelFragment;
import app.home.callback.TitleContract;
import app.net.AppConfig;
import app.net.DnsResolver;
import app.net.http.prefs.PrefsUtil;
import stub.server.ContentServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class NewHomeV10ActivityTest {

    /**
     * Rebuilt in each setUp from the JSON file, wrapped as a code 0 answer.
     */
    static String GUIDE;

    @Before
    public void setUp() throws Exception {
        // the stand-in's first titles, as the launcher hands them on
        GUIDE = "{\"code\":0,\"data\":" + new String(Files.readAllBytes(Paths.get("stubs/data/titles.json")), "UTF-8") + "}";
        // Hosts are cleared after pointing dnsUrl at the server, so every host mapping the tests
        // use comes from the resolver's answer.
        MyApplication.dnsUrl = ContentServer.dnsUrl();
        AppConfig.hostAddresses.clear();
        boolean[] resolved = {false};
        // The handler runs on the main looper, and any message flips the flag; waitFor idles that
        // looper so the message can be delivered.
        new DnsResolver().startResolution(new Handler(Looper.getMainLooper(), m -> resolved[0] = true));
        waitFor(() -> resolved[0]);
        Main_model.Second_Info.clear();
        // All engine flags start false, so the catch-up title launches nothing until a test sets
        // them.
        MyApplication.tvBusInited = MyApplication.tvBusPrepared = MyApplication.tvBusReady = false;
        MyApplication.started = true;
    }

    static void waitFor(BooleanSupplier condition) {
        // Up to 250 rounds of idle plus a 20 ms sleep, about 5 s. Unlike the film screens' await
        // it asserts nothing, so callers check the result themselves.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        // One last idle runs whatever the final round's network answer posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static NewHomeV10Activity start(String guide) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewHomeV10Activity.class).putExtra("list_guide", guide);
        NewHomeV10Activity activity = Robolectric.buildActivity(NewHomeV10Activity.class, intent).setup().get();
        // the titles are built once the recommend answer is saved
        waitFor(() -> !"".equals(PrefsUtil.get(activity, AppConfig.recommendCode, "")));
        return activity;
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static TitleContract page(NewHomeV10Activity activity, String menuId) {
        // Searches the activity's fragments for the content page with this menuId; it returns null
        // if that page has not been created yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TitleContract && menuId.equals(((TitleContract) f).menuId)) return (TitleContract) f;
        }
        return null;
    }

    /** OK on the remote on a cell, as the window hands it to the focused view */
    static void ok(NewHomeV10Activity activity, View cell) {
        // Focus must succeed, or the key events would go to another view.
        assertTrue(cell.requestFocus());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
    }

    @Test
    public void okOnRecommendFilmOpensItsFilmScreen() {
        NewHomeV10Activity activity = start(GUIDE);
        // Discards whatever start-up launched, so the next call sees only the click's activity.
        next();
        // Index 2 is the recommend title, menu 8888, in the guide's order.
        activity.selectTitle(2);
        TitleContract recommend = page(activity, "8888");
        waitFor(() -> recommend.keyView.getChildCount() == 2);
        ok(activity, recommend.keyView.getChildAt(0));
        Intent film = next();
        assertEquals(BaseVideoViewActivity.class.getName(), film.getComponent().getClassName());
        // The first recommend cell carries film id 101 and second-level id "351" into the film
        // screen.
        assertEquals(101, ((VodProgram) film.getSerializableExtra("intent_param1")).getId());
        assertEquals("351", film.getStringExtra("intent_param2"));
    }

    @Test
    public void okOnLiveClassifyAndOnChannelCellOpensLivePlayerOnIt() {
        // Set before start so the live page opens the player instead of refusing.
        MyApplication.tvBusInited = MyApplication.tvBusPrepared = MyApplication.tvBusReady = true;
        NewHomeV10Activity activity = start(GUIDE);
        next();
        TitleContract live = page(activity, "2222");
        // Waits for the three classify cells and for the channel fragment, which loads separately.
        waitFor(() -> live.keyView.getChildCount() == 3 && live.getChildFragmentManager().findFragmentById(R.id.live_channels) != null);
        // My favourites, News (classify 1), Sport
        ok(activity, live.keyView.getChildAt(1));
        Intent player = next();
        assertEquals(MyPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(1, player.getIntExtra("classify", -1));
        assertEquals(0, player.getIntExtra("channelIndex", -1));
        // the channel page: two classifies in a row of four, "Channels", News One, News Two, Sport One
        LiveChannelFragment channels = (LiveChannelFragment) live.getChildFragmentManager().findFragmentById(R.id.live_channels);
        // Given the layout in the comment above, child 7 is Sport One, so the player opens on
        // classify 2, channel 0.
        ok(activity, channels.channelList.getChildAt(7));
        player = next();
        assertEquals(2, player.getIntExtra("classify", -1));
        assertEquals(0, player.getIntExtra("channelIndex", -1));
    }

    @Test
    public void liveTitleReopensTheChannelThePlayerLastPlayed() {
        MyApplication.tvBusInited = MyApplication.tvBusPrepared = MyApplication.tvBusReady = true;
        NewHomeV10Activity activity = start(GUIDE);
        // The live list must hold its three classifies before the player can start on one of them.
        waitFor(() -> MyApplication.getInstance().liveList.size() == 3);
        activity.startPlayer(1, 1);
        // Building the player started for classify 1, channel 1 lets it save that channel, and
        // selecting the live title then reopens it.
        Robolectric.buildActivity(MyPlayerActivity.class, next()).setup();
        activity.onTitleSelected(activity.titles.get(1));
        Intent live = next();
        assertEquals(1, live.getIntExtra("classify", -1));
        assertEquals(1, live.getIntExtra("channelIndex", -1));
    }

    @Test
    public void titlesFromGuide_firstSelected_recommendAndDomainRequested() {
        NewHomeV10Activity activity = start(GUIDE);
        // Order as in the guide; the live title's name comes from a resource rather than from the
        // guide.
        int[] ids = {1111, 2222, 8888, 35, 36};
        assertEquals(ids.length, activity.titles.size());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], activity.titles.get(i).getId());
        }
        assertEquals(activity.getString(R.string.home_lable_live), activity.titles.get(1).getName());
        assertEquals(5, activity.titleAdapter.size());
        assertEquals(5, activity.contentPager.getAdapter().getCount());
        // Page 1, the live title, is current at first, both in the screen's state and in the
        // pager.
        assertEquals(1, activity.currentPage);
        assertEquals(1, activity.contentPager.getCurrentItem());
        assertTrue(((String) PrefsUtil.get(activity, AppConfig.recommendCode, "")).contains("\"code\":0"));
        // The domain config is requested in the background after start, so it has to be waited
        // for.
        waitFor(() -> !"".equals(PrefsUtil.get(activity, "domain", "")));
        assertFalse("".equals(PrefsUtil.get(activity, "domain", "")));
    }

    @Test
    public void domainConfigCachedAndReadBack() {
        NewHomeV10Activity activity = start(GUIDE);
        waitFor(() -> !"".equals(PrefsUtil.get(activity, "domain", "")));
        // Remembers the vod host mapping from the domain answer, then clears all mappings; reading
        // the cached config must restore it and point the file host at the server.
        String mapped = AppConfig.hostAddresses.get(AppConfig.vodHost);
        AppConfig.hostAddresses.clear();
        activity.loadLocalDomainCache((String) PrefsUtil.get(activity, "domain", ""));
        assertEquals(mapped, AppConfig.hostAddresses.get(AppConfig.vodHost));
        assertEquals("127.0.0.1:" + ContentServer.start(), AppConfig.hostAddresses.get(AppConfig.fileHost));
    }

    @Test
    public void titleSelect_catchUpLivePlayerAndSecondList() {
        NewHomeV10Activity activity = start(GUIDE);
        next();
        // 0: catch-up only when the TV engine is ready
        activity.onTitleSelected(activity.titles.get(0));
        assertEquals(0, activity.currentPage);
        assertNull(next());
        MyApplication.tvBusInited = MyApplication.tvBusPrepared = MyApplication.tvBusReady = true;
        activity.onTitleSelected(activity.titles.get(0));
        assertEquals(PlayBackActivity.class.getName(), next().getComponent().getClassName());
        // 1: live player, default channel, then the saved one
        activity.onTitleSelected(activity.titles.get(1));
        Intent live = next();
        assertEquals(MyPlayerActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(1, live.getIntExtra("classify", -1));
        assertEquals(0, live.getIntExtra("channelIndex", -1));
        // Saved as strings; the screen parses them into the classify and channel extras.
        PrefsUtil.saveString(activity, "channel_classifyid", "3");
        PrefsUtil.saveString(activity, "channel_index", "2");
        activity.onTitleSelected(activity.titles.get(1));
        live = next();
        assertEquals(3, live.getIntExtra("classify", -1));
        assertEquals(2, live.getIntExtra("channelIndex", -1));
        // type 1: the second-level list after its request, then straight from Second_Info
        FirstTitleBean.DataBean films = activity.titles.get(3);
        activity.onTitleSelected(films);
        assertEquals(View.VISIBLE, activity.loadingBar.getVisibility());
        assertNull(next());
        waitFor(() -> Main_model.Second_Info.get(35) != null);
        Intent second = next();
        assertEquals(NewSecondStarActivity.class.getName(), second.getComponent().getClassName());
        assertEquals(35, second.getIntExtra("classId", -1));
        assertEquals("Films", second.getStringExtra("levName"));
        assertTrue(Main_model.Second_Info.get(35).contains("\"code\":0"));
        assertEquals(View.GONE, activity.loadingBar.getVisibility());
        // Second_Info now holds class 35, so selecting again opens the list at once, without a
        // request.
        activity.onTitleSelected(films);
        assertEquals(35, next().getIntExtra("classId", -1));
    }

    @Test
    public void singleBackShowsExitDialog_doubleBackExits() {
        NewHomeV10Activity activity = start(GUIDE);
        // One back press shows the exit popup and the press-again toast but does not finish.
        activity.onBackPressed();
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.getContentView().findViewById(R.id.tv_exit));
        assertEquals(activity.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        SecurityManager previous = System.getSecurityManager();
        // Turns System.exit into a SecurityException so the test JVM survives the second back
        // press; checkPermission allows everything else, including restoring the old manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.onBackPressed();
        } catch (SecurityException expected) {
            // System.exit(0) after finish()
        } finally {
            // Restored in finally so later tests run without the exit check.
            System.setSecurityManager(previous);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aChosenBackgroundIsShown() {
        NewHomeV10Activity activity = start("{not json");
        // Index 3 selects the bg04 drawable; the invalid guide does not prevent it.
        activity.changeBackground(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.bg04, shadowOf(activity.iv_home_bg.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void badGuideKeepsScreenUp() {
        // Invalid guide JSON leaves no titles and no pager adapter, yet the activity keeps
        // running.
        NewHomeV10Activity activity = start("{not json");
        assertTrue(activity.titles.isEmpty());
        assertNull(activity.contentPager.getAdapter());
        assertFalse(activity.isFinishing());
    }
}
