/*
 * Runs IndexActivity's launch steps: DNS resolution through MyApplication.dnsUrl, an update check,
 * then authorisation, which ContentServer refuses with 403. launch resets the host map and builds
 * the activity, await pumps the main looper until a condition holds, and shown reads progressText
 * only while it is visible. offerUpdate swaps ContentServer.upgradeFile for a temp file announcing
 * version 2.0.0, and the @After method restores the default. Other tests cover a DNS server that
 * is down, the optional and forced update dialogs, and FirstTitleCallback saving the home titles.
 */
package com.calvemex.android.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import app.listener.FirstTitleCallback;
import app.net.AppConfig;
import app.net.http.ContentRequest;
import app.net.http.prefs.PrefsUtil;
import app.tv.core.home.ui.events.AppConstants;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.yby.v11.myviu.R;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.ContentServer;

/** The launcher's start-up steps against the content-server stand-in, to the licence refusal. */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    IndexActivity activity;

    IndexActivity launch(String dnsUrl) {
        MyApplication.dnsUrl = dnsUrl;
        // Clearing the map makes the activity resolve hosts again rather than reuse a previous
        // test's mapping.
        AppConfig.hostAddresses.clear();
        return activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
    }

    /**
     * At most 300 rounds of idle plus a 20 ms sleep. The final assertion makes a timeout fail the
     * test instead of letting it carry on.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    String shown() {
        // Hidden text counts as "", so waiting for a non-empty value waits until the activity
        // displays a message.
        return activity.progressText.getVisibility() == View.VISIBLE ? activity.progressText.getText().toString() : "";
    }

    /** the stand-in's update data: version 2.0.0 (newer than the app's), forced or not */
    public static void offerUpdate(boolean forced) throws Exception {
        // Writes the update data to a temp file that is deleted when the JVM exits. code 1 means
        // forced and 0 optional, e.g. offerUpdate(true) writes
        // {"version":"2.0.0","code":1,"comment":""}. It is public and static so
        // MsgBroadcastReceiverTest can reuse it.
        Path data = Files.createTempFile("upgrade", ".json");
        data.toFile().deleteOnExit();
        Files.writeString(data, "{\"version\":\"2.0.0\",\"code\":" + (forced ? 1 : 0) + ",\"comment\":\"\"}");
        ContentServer.upgradeFile = data.toString();
    }

    @After
    public void noUpdate() {
        // upgradeFile is a static field, so it is reset to keep the update offer from reaching
        // later tests.
        ContentServer.upgradeFile = "upgrade.json";
    }

    @Test
    public void stepsRunToTheRefusalShown() throws Exception {
        // Seeds a_1 so the test can see that the refusal clears it.
        MyApplication.db.SaveJsonTxt("a_1", "a_1", "{}");
        launch(ContentServer.dnsUrl());
        await(() -> !shown().isEmpty());
        // The refusal text is formatted with 403. The loading view must be gone, the primary host
        // resolved, a_1 emptied, and no next screen started.
        assertEquals(activity.getString(R.string.auth_refused, 403), shown());
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        assertNotNull(AppConfig.hostAddresses.get(AppConfig.primaryDnsHost));
        assertEquals("", MyApplication.db.getJsonTxt("a_1"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void serverDownShowsTheNetworkError() throws Exception {
        // The port comes from a ServerSocket that is closed when the try block ends, so nothing
        // answers DNS requests there and the network error text appears.
        try (ServerSocket socket = new ServerSocket(0)) {
            launch("http://127.0.0.1:" + socket.getLocalPort() + "/resolve?name=");
        }
        await(() -> !shown().isEmpty());
        assertEquals(activity.getString(R.string.network_exception), shown());
    }

    Dialog updateDialog(boolean forced) throws Exception {
        offerUpdate(forced);
        launch(ContentServer.dnsUrl());
        // The dialog appears only after resolution and the update check have both answered.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Sends a full back press, key down and then key up, as a real remote gives.
     */
    static void back(Dialog dialog) {
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void optionalUpdateAsksForTheDownloadAndBackGoesOnToAuthorisation() throws Exception {
        Dialog dialog = updateDialog(false);
        // The ok button must broadcast updateAction. The extras must hold a url ending in
        // /update/app.apk, a 32-character md5, the package name, the version with a V prefix and
        // type "0" for optional.
        dialog.findViewById(R.id.tv_update_ok).performClick();
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        Intent update = sent.get(sent.size() - 1);
        assertEquals(AppConstants.BroadcastActions.updateAction, update.getAction());
        assertTrue(update.getStringExtra("url").endsWith("/update/app.apk"));
        assertEquals(32, update.getStringExtra("md5").length());
        assertEquals(activity.getPackageName(), update.getStringExtra("pkgname"));
        assertEquals("V2.0.0", update.getStringExtra("version"));
        assertEquals("0", update.getStringExtra("type"));
        // Back closes the optional dialog, and the launch goes on to authorisation, ending in the
        // 403 refusal.
        back(dialog);
        assertFalse(dialog.isShowing());
        await(() -> !shown().isEmpty());
        assertEquals(activity.getString(R.string.auth_refused, 403), shown());
    }

    @Test
    public void forcedUpdateIgnoresBack() throws Exception {
        Dialog dialog = updateDialog(true);
        // The forced dialog hides its close button. After back, a 500 ms sleep and an idle, the
        // dialog must still show, isUpdating must stay true and no progress text may appear, since
        // authorisation never began.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_update_close).getVisibility());
        back(dialog);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing() && IndexActivity.isUpdating(activity));
        assertEquals("", shown());
    }

    @Test
    public void firstTitlesAreSavedAndOpenTheHomeScreen() throws Exception {
        launch(ContentServer.dnsUrl());
        // Waits for the refusal so the start-up steps have finished before the titles are
        // requested directly.
        await(() -> !shown().isEmpty()); // refused: the titles are asked for from behind the check
        // On success, FirstTitleCallback starts NewHomeV10Activity with the titles JSON in
        // list_guide. The JSON includes "id":35, and the same string is stored in prefs under
        // home_first_list.
        ContentRequest.loadFirstTitle(new FirstTitleCallback(activity, true));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.calvemex.android.newhome.NewHomeV10Activity", home.getComponent().getClassName());
        assertTrue(home.getStringExtra("list_guide").contains("\"id\":35"));
        assertEquals(home.getStringExtra("list_guide"), PrefsUtil.get(activity, "home_first_list", ""));
    }

    @Test
    public void aBadTitlesAnswerLeavesPrefsAlone() throws Exception {
        launch(ContentServer.dnsUrl());
        // A nonzero code and a non-JSON body must both leave home_first_list unset and start
        // nothing. The idle runs anything either call posted.
        new FirstTitleCallback(activity, true).onSuccess("{\"code\":1,\"data\":[]}");
        new FirstTitleCallback(activity, true).onSuccess("<html>");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", PrefsUtil.get(activity, "home_first_list", ""));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
