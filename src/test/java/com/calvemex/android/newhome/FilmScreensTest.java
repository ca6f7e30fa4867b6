/*
 * Drives the film list, filter and star screens under Robolectric against a local ContentServer
 * that answers both the API host and the file host. Each list screen is opened for class 35
 * through open, and await advances the main looper, where network answers arrive, until the screen
 * reaches the expected state. Page answers are AES-encrypted, and page rebuilds that encryption so
 * tests can hand callbacks answers directly. Setup maps the hosts and the database before each
 * screen runs; tearDown puts back the shared statics.
 */
package com.calvemex.android.newhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.Main_model;
import com.ev.player.model.VodProgram;
import com.yby.v11.myviu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.concurrent.Callable;

import app.home.adapter.FilterAdapter;
import app.net.AppConfig;
import app.newhome.callback.FilterDataCallback;
import app.newhome.callback.SecondStarDataCallback;
import app.security.AesUtils;
import app.security.KeyDigest;
import cn.dolit.utils.common.DbUtil;
import stub.server.ContentServer;

/** Film lists, filter screens and the star screen against the content-server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilmScreensTest {

    @Before
    public void setUp() {
        String server = "127.0.0.1:" + ContentServer.start();
        AppConfig.hostAddresses.put(AppConfig.primaryDnsHost, server);
        AppConfig.hostAddresses.put(AppConfig.fileHost, server);
        // The config uses a plain Application, so MyApplication.onCreate never runs and db must be
        // created here before any screen reads or writes its page cache.
        MyApplication.db = new DbUtil(RuntimeEnvironment.getApplication());
    }

    /** statics other test classes read: the home's second-level list and the API host */
    @After
    public void tearDown() {
        Main_model.Second_Info.remove(35);
        // Restores the mapping that networkErrorReportedThenCachedPageShown points at port 1.
        AppConfig.hostAddresses.put(AppConfig.primaryDnsHost, "127.0.0.1:" + ContentServer.start());
    }

    static <T extends Activity> T open(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Every screen reads these extras: class id 35, first-level name "Films" and an empty
        // second-level name.
        intent.putExtra("classId", 35);
        intent.putExtra("levName", "Films");
        intent.putExtra("secondLevName", "");
        // setup() runs create, start and resume, so the first page request is already sent when
        // open returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** runs the main looper (answers arrive there) until the condition holds or 15 s are up */
    static void await(Callable<Boolean> done) throws Exception {
        // Each round moves the fake clock 20 ms so that posted and delayed tasks run, then sleeps
        // 20 ms of real time so the network threads can progress. The 15000 ms budget allows about
        // 375 rounds.
        for (long end = System.currentTimeMillis() + 15000; !done.call() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // Rechecks after the loop so a timeout fails the test instead of passing silently.
        assertTrue(done.call());
    }

    static String page(String json) {
        // The key is characters 8 to 23 of the digest, which is 16 characters long; a string
        // produced this way decrypts as a real page.
        return AesUtils.aesEncrypt(json, KeyDigest.digest(AppConfig.encryptKey).substring(8, 24));
    }

    @Test
    public void filmPageLoadedDecryptedCachedAndOpened() throws Exception {
        // Seeds the second-level list for class 35 with two entries; the menu click at position 2
        // below narrows the list to one film.
        Main_model.Second_Info.put(35, "{\"code\":0,\"data\":[{\"id\":351,\"name\":\"Action\"},{\"id\":352,\"name\":\"Comedy\"}]}");
        NewSecondStarActivity a = open(NewSecondStarActivity.class);
        // Waits for both the three films of page 1 and the filter text, since the two arrive
        // separately.
        await(() -> a.filmNames.getCount() == 3 && a.filterView.getText().toString().contains("Thriller"));
        assertEquals("Red Harbour", a.filmNames.getItem(0));
        assertEquals(View.GONE, a.loadingView.getVisibility());
        // Page 1 is cached under cachePrefix plus "_1"; the fallback test reads the same key.
        assertTrue(MyApplication.db.getJsonTxt(a.cachePrefix + "_1").contains("Laugh Lines"));

        a.menuView.performItemClick(null, 2, 2);
        await(() -> a.filmNames.getCount() == 1);
        assertEquals("Laugh Lines", a.filmNames.getItem(0));
        a.listView.performItemClick(null, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        // Clicking the only remaining row starts the film screen with that film's VodProgram, id
        // 103, as intent_param1.
        assertEquals(103, ((VodProgram) next.getSerializableExtra("intent_param1")).getId());
    }

    @Test
    public void staleAnswerDroppedAndEmptyCurrentOneReported() throws Exception {
        NewSecondStarActivity a = open(NewSecondStarActivity.class);
        await(() -> a.filmNames.getCount() == 3);
        // The tag "old" does not match the screen's requestTag, so this validly encrypted answer
        // must be dropped: the list keeps Red Harbour and no message appears.
        new SecondStarDataCallback(a, "old", 1).a(page("{\"total\":1,\"data\":[{\"id\":9,\"name\":\"Old\"}]}"), null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Red Harbour", a.filmNames.getItem(0));
        assertEquals("", a.messageView.getText().toString());

        // With the current tag, an empty answer is accepted as current and reported as the
        // second_empty message.
        new SecondStarDataCallback(a, a.requestTag, 1).a("", null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.second_empty), a.messageView.getText().toString());
    }

    @Test
    public void anEmptyOrUndecodableCurrentAnswerEndsTheRequest() throws Exception {
        NewFilterActivity f = open(NewFilterActivity.class);
        await(() -> f.filmNames.getCount() == 3);
        // Both an empty answer and one that fails to decrypt must clear dataRequesting. Nothing is
        // idled, so the flag has to be cleared synchronously inside a().
        for (String answer : new String[]{"", "not encrypted"}) {
            f.dataRequesting = true;
            new FilterDataCallback(f, f.requestTag, 2).a(answer, null, null);
            assertFalse(f.dataRequesting);
            f.dataRequesting = true;
            new SecondStarDataCallback(f, f.requestTag, 2).a(answer, null, null);
            assertFalse(f.dataRequesting);
        }
    }

    @Test
    public void networkErrorReportedThenCachedPageShown() throws Exception {
        // Nothing listens on loopback port 1, so the first page request fails.
        AppConfig.hostAddresses.put(AppConfig.primaryDnsHost, "127.0.0.1:1");
        NewSecondStarActivity a = open(NewSecondStarActivity.class);
        await(() -> !a.dataRequesting);
        assertEquals(a.getString(R.string.second_error, "100004"), a.messageView.getText().toString());

        // Seeds the page-1 cache and loads again with the host still unreachable, so the only way
        // Kept can appear is the cache fallback.
        MyApplication.db.SaveJsonTxt(a.cachePrefix + "_1", a.cachePrefix + "_1", "{\"total\":1,\"data\":[{\"id\":9,\"name\":\"Kept\"}]}");
        a.loadPage(1);
        await(() -> a.filmNames.getCount() == 1);
        assertEquals("Kept", a.filmNames.getItem(0));
    }

    @Test
    public void filterGroupSelectsOneAndReloads() throws Exception {
        NewSecondDynaApiActivity a = open(NewSecondDynaApiActivity.class);
        // slots[3] being set shows the filter groups have arrived; only then is the slot-0 adapter
        // usable.
        await(() -> a.slots[3] != null && a.filmNames.getCount() == 3);
        FilterAdapter types = NewSecondDynaApiActivity.getSlot0Adapter(a);
        // Selecting 0 and then 1 in one group must leave only item 1 selected. The group is
        // single-choice, and the selection is stored in selectedIds[0] and triggers a reload.
        types.listener.onItemSelected(0);
        types.listener.onItemSelected(1);
        assertFalse(types.getItems().get(0).isSelected());
        assertTrue(types.getItems().get(1).isSelected());
        assertEquals(2, a.selectedIds[0]);
        await(() -> a.filmNames.getCount() == 1);
        assertEquals("Night Run", a.filmNames.getItem(0));

        // Selecting the chosen item again clears it, resets the id to 0 and reloads the full list
        // of three.
        types.listener.onItemSelected(1);
        assertFalse(types.getItems().get(1).isSelected());
        assertEquals(0, a.selectedIds[0]);
        await(() -> a.filmNames.getCount() == 3);

        NewFilterActivity f = open(NewFilterActivity.class);
        await(() -> f.slot4Adapter != null && f.filmNames.getCount() == 3);
        // On the filter screen, selecting item 1 of the slot-4 group narrows the list to one film,
        // and that filtered page also overwrites the page-1 cache.
        f.slot4Adapter.listener.onItemSelected(1);
        await(() -> f.filmNames.getCount() == 1);
        assertEquals("Laugh Lines", f.filmNames.getItem(0));
        assertTrue(MyApplication.db.getJsonTxt(f.cachePrefix + "_1").contains("Laugh Lines"));
    }

    @Test
    public void starScreenFillsItsStarViewAndItsAnimatorsStopForGood() throws Exception {
        ShadowChoreographer.setPaused(true); // frames only as the test moves the clock: the animators loop
        ActivityController<NewHomeStarActivity> c = Robolectric.buildActivity(NewHomeStarActivity.class).setup();
        NewHomeStarActivity a = c.get();
        // The star view needs more than one child so that the selection check below covers both
        // the first and a second cell.
        await(() -> a.starView.getChildCount() > 1);
        await(() -> !MyApplication.db.getListCache().isEmpty());
        assertTrue(a.starView.getChildAt(0).isSelected());
        assertFalse(a.starView.getChildAt(1).isSelected());
        assertEquals(View.GONE, a.loadingView.getVisibility());

        // Nine seconds of fake time let both animators start on the paused choreographer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        ObjectAnimator primary = a.primaryAnimator, secondary = a.secondaryAnimator;
        assertTrue(primary.isStarted() && secondary.isStarted());
        // Destroy must both clear the animator fields and stop the animators. A further 20 s of
        // fake time shows they never restart.
        c.destroy();
        assertNull(a.primaryAnimator);
        assertNull(a.secondaryAnimator);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertFalse(primary.isStarted() || secondary.isStarted());
    }
}
