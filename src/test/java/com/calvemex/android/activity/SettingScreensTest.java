/*
 * Checks three settings screens. SettingActivity's clear button opens an AlertDialog whose
 * positive button empties the live list, the list cache, the JSON text store, the "model" pref,
 * favourites and history, and shows its toast only after a delay. ShipinsetActivity's two decode
 * views save their mode under DecodeSettings.KEY and set the toggle. WangluoceshiActivity tests
 * the link to the primary DNS host, which is mapped to a running ContentServer or to a closed
 * port.
 */
package com.calvemex.android.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ImageView;

import app.net.AppConfig;
import app.net.http.prefs.PrefsUtil;
import app.tv.core.DecodeSettings;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.ev.player.model.Model_history;
import com.ev.player.model.VodProgram;
import com.live.palyer.model.Model_LiveProgram;
import com.yby.v11.myviu.R;

import d.b.b.a.a.VodStore;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.ContentServer;

/** Settings (clear cache), video settings (decode mode) and the network test against the content-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    @Test
    public void clearCacheEmptiesTheStoresAndShowsTheMessageLater() {
        MyApplication app = MyApplication.getInstance();
        // Seeds every store so that finding each one empty afterwards shows the clear reached it.
        app.liveList.add(new Model_LiveProgram(1, "CCTV", "", "", "7", "", "", "", "", "", "", "", "http://a", null, ""));
        MyApplication.db.saveListCache("[1]");
        MyApplication.db.SaveJsonTxt("a_1", "a_1", "{}");
        PrefsUtil.saveString(app, "model", "x");
        VodProgram film = new VodProgram();
        film.id = 5;
        VodStore.favourites(app).collect(5, film);
        Model_history seen = new Model_history();
        seen.subcatid = "9";
        VodStore.history(app).saveHistory(seen);

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.tv_setting_clear).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(app.liveList.isEmpty());
        assertEquals("", MyApplication.db.getListCache());
        assertEquals("", MyApplication.db.getJsonTxt("a_1"));
        assertEquals("", PrefsUtil.get(app, "model", ""));
        assertTrue(VodStore.favourites(app).getFavourites(VodProgram.class).isEmpty());
        assertTrue(VodStore.history(app).getHistory().isEmpty());
        // No toast appears right after the click. Idling the main looper for 1.5 s then brings up
        // the str_clear toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(activity.getString(R.string.str_clear), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachDecodeChoiceSavesItsModeAndFlipsTheToggle() {
        ShipinsetActivity activity = Robolectric.buildActivity(ShipinsetActivity.class).setup().get();
        // With fresh prefs the toggle starts unselected.
        assertFalse(activity.toggleView.isSelected());
        // ruanjieView saves "ruanjie", selects itself and the toggle, and sets the optionName pref
        // to true. yingjieView then saves "yingjie" and deselects both views.
        activity.ruanjieView.performClick();
        assertEquals("ruanjie", PrefsUtil.get(activity, DecodeSettings.KEY, ""));
        assertTrue(activity.ruanjieView.isSelected() && activity.toggleView.isSelected());
        assertEquals(true, PrefsUtil.get(activity, activity.optionName, false));
        activity.yingjieView.performClick();
        assertEquals("yingjie", PrefsUtil.get(activity, DecodeSettings.KEY, ""));
        assertFalse(activity.ruanjieView.isSelected() || activity.toggleView.isSelected());
    }

    /**
     * Maps the primary DNS host, then polls up to 300 rounds until lossText is filled, which
     * happens when the test ends either way.
     */
    WangluoceshiActivity networkTest(String address) throws Exception {
        AppConfig.hostAddresses.put(AppConfig.primaryDnsHost, address);
        WangluoceshiActivity activity = Robolectric.buildActivity(WangluoceshiActivity.class).setup().get();
        for (int i = 0; i < 300 && activity.lossText.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /**
     * The resource id the drawable was created from, read through the Robolectric shadow, so icons
     * can be compared by resource.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void networkTestShowsConnectedWithDelayAndLoss() throws Exception {
        // A reachable server must give the connected text, a delay of digits followed by ms, 0%
        // loss and the right_wangluo icon.
        WangluoceshiActivity activity = networkTest("127.0.0.1:" + ContentServer.start());
        assertEquals(activity.getString(R.string.lianwangzhengchang), activity.networkText.getText().toString());
        assertTrue(activity.delayText.getText().toString().matches("延迟:\\d+ms"));
        assertEquals("丢包率:0%", activity.lossText.getText().toString());
        assertEquals(R.drawable.right_wangluo, icon(activity.lossIcon));
    }

    @Test
    public void networkTestFailsWithFullLossWhenTheServerIsDown() throws Exception {
        int port;
        // The port comes from a closed ServerSocket, so nothing listens there. The screen must
        // show the failure text, 100% loss and the error_wangluo icon, and leave the delay empty.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        WangluoceshiActivity activity = networkTest("127.0.0.1:" + port);
        assertEquals(activity.getString(R.string.lianwangshibai), activity.networkText.getText().toString());
        assertEquals("丢包率:100%", activity.lossText.getText().toString());
        assertEquals(R.drawable.error_wangluo, icon(activity.networkIcon));
        assertEquals("", activity.delayText.getText().toString());
    }
}
