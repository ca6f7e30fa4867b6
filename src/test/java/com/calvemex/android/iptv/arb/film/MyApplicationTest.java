/*
 * Checks application start-up under Robolectric against a local ContentServer. The class-level
 * hook points the client-IP lookup host at that server before any application is built. The tests
 * then read the statics that MyApplication.onCreate fills in: device info, the started service,
 * the database, the image loader, the history list and the TV engine flags.
 */
package com.calvemex.android.iptv.arb.film;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.net.AppConfig;
import app.net.http.prefs.PrefsUtil;

import com.tvbus.engine.TVService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.ContentServer;

/** App start (MyApplication.onCreate) against the content-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @BeforeClass
    public static void server() {
        // Cleared so that the address checked at the end of the first test can only come from this
        // run's lookup.
        AppConfig.clientIp = "";
        // Set in @BeforeClass so the mapping exists before Robolectric creates the application for
        // the first test, whose onCreate starts the lookup.
        AppConfig.hostAddresses.put("ip.tvapp.example", "127.0.0.1:" + ContentServer.start());
    }

    @Test
    public void startRunsItsTasksAndLooksUpTheClientIp() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertEquals(app.getPackageName(), AppConfig.DeviceInfo.packageName);
        assertEquals(MsgService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNotNull(MyApplication.jniApi);
        assertNotNull(MyApplication.getImageLoader());
        MyApplication.db.saveListCache("[1]");
        assertEquals("[1]", MyApplication.db.getListCache());
        // Polls up to 100 times with 50 ms sleeps, about 5 s in all, for the background lookup to
        // store network_ip, and stops early once the preference is non-empty.
        for (int i = 0; i < 100 && "".equals(PrefsUtil.get(app, "network_ip", "")); i++) Thread.sleep(50);
        assertEquals("127.0.0.1", AppConfig.clientIp);
        assertEquals("127.0.0.1", PrefsUtil.get(app, "network_ip", ""));
    }

    @Test
    public void savedHistoryIsReadBack() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        PrefsUtil.saveString(app, "history_data", "[{\"id\":\"7\",\"dname\":\"News\"}]");
        // Runs onCreate again because the automatic run happened before the history preference
        // existed; only this second run can read it back.
        app.onCreate();
        assertEquals("News", MyApplication.historyList.get(0).getDname());
    }

    @Test
    public void tvEngineStartsAndStopsOnTheHomeKey() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.initTvBus();
        // Creating and starting TVService lets the engine report in, which the next assert expects
        // to set all three flags.
        Robolectric.buildService(TVService.class).create().startCommand(0, 1);
        assertTrue(MyApplication.tvBusInited && MyApplication.tvBusPrepared && MyApplication.tvBusReady);
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // The broadcast is delivered on the main looper, so it must be idled before the ready flag
        // can drop.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MyApplication.tvBusReady);
    }
}
