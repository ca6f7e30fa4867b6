/*
 * Drives PlayBackActivity under Robolectric against a local ContentServer, whose port setUp writes
 * into AppConfig.hostAddresses for both the primary DNS host and the file host before each test.
 * start builds the activity from a given intent and polls the main looper until the programme
 * adapter has items, so categories, channels, dates and the first day's programmes are all in
 * place. The tests check the first fill and the cached second start, and preselection from the
 * className or channelName extras. They also cover the per-day content cache keyed by channel id
 * plus date, d-pad wrapping and focus moves, the player launch intent, and a dates answer that
 * does not decode.
 */
package com.jalderen;

import static com.calvemex.android.player.BaseVideoViewActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.google.gson.JsonParser;
import com.jalderen.model.PBVodVideo;
import com.jalderen.player.PBMyPlayerActivity;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import app.net.AppConfig;
import app.playback.DateCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stub.server.ContentServer;

/** The catch-up browser against the content-server stand-in, started from its intent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayBackActivityTest {

    @Before
    public void setUp() {
        // the hosts mapped to the stand-in, as DnsResolver maps them
        for (String host : new String[]{AppConfig.primaryDnsHost, AppConfig.fileHost}) {
            // ContentServer.start() is called once per host and again in the launch test, which
            // expects the same address, so these tests rely on it giving the same port on every
            // call.
            AppConfig.hostAddresses.put(host, "127.0.0.1:" + ContentServer.start());
        }
    }

    PlayBackActivity start(Intent intent) throws Exception {
        // setup() runs the whole create, start and resume cycle, but the server answers are
        // handled later on the main looper, so the lists are not yet filled when it returns.
        ActivityController<PlayBackActivity> c = Robolectric.buildActivity(PlayBackActivity.class, intent).setup();
        PlayBackActivity a = c.get();
        // The null check comes first because contentAdapter can still be unset while the answers
        // are pending.
        await(() -> a.contentAdapter != null && a.contentAdapter.getCount() > 0);
        return a;
    }

    @Test
    public void emptyStartFillsFromTheServerAndTheNextStartReadsItsCache() throws Exception {
        PlayBackActivity a = start(new Intent());
        // isUseLocal is true after this first start and false on the second start below, which by
        // the test's name reads what the first one stored.
        assertTrue(PlayBackActivity.isUseLocal(a));
        assertEquals(2, a.menuList.getCount());
        assertEquals(2, a.leftMenu.getCount());
        assertEquals(7, a.dateGrid.getCount());
        // With no extras, the first channel (id 1001) and the first of the seven dates are chosen.
        assertEquals("1001", a.currentRid);
        assertEquals(a.dateList.get(0).getDate(), a.currentDate);
        assertEquals(View.GONE, a.loadingImage.getVisibility());

        // The second activity is not awaited, yet its menu already holds both categories, so that
        // fill happens during setup itself.
        PlayBackActivity again = Robolectric.buildActivity(PlayBackActivity.class, new Intent()).setup().get();
        assertFalse(PlayBackActivity.isUseLocal(again));
        assertEquals(2, again.menuList.getCount());
    }

    @Test
    public void aClassNameOpensOnItsGroupAndStaysThereAfterTheFocusStep() throws Exception {
        PlayBackActivity a = start(new Intent().putExtra("className", "Sport"));
        // Two seconds of looper time let the delayed focus step run before the selection is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, a.channelIndex);
        assertEquals(1, a.menuAdapter.selectedIndex);
        assertEquals(1, a.menuList.getSelectedItemPosition());
        assertEquals("Sport One", a.leftMenuAdapter.list.get(0).getName());
        assertEquals(1, a.leftMenu.getCount());
        assertEquals("1003", a.currentRid);
        // assertSame shows that the adapter holds the very list stored under "1003" plus the
        // current date.
        assertSame(a.contentCache.get("1003" + a.currentDate), a.contentAdapter.list);

        a.menuList.requestFocus();
        // From category 1 of 2, DPAD_DOWN wraps to 0, which resets channelIndex and brings back
        // that category's two channels.
        a.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, a.channelIndex);
        assertEquals(2, a.leftMenu.getCount());
    }

    @Test
    public void aChannelNameOpensOnThatChannelsProgrammes() throws Exception {
        // Matching "News Two" picks channel id 1002, the second entry in the channel list, with
        // its day taken from the content cache.
        PlayBackActivity a = start(new Intent().putExtra("channelName", "News Two"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1002", a.currentRid);
        assertEquals(1, a.leftMenuAdapter.selectedIndex);
        assertSame(a.contentCache.get("1002" + a.currentDate), a.contentAdapter.list);
    }

    @Test
    public void categoryChannelAndDateLoadTheDayOnceThenFromTheCache() throws Exception {
        PlayBackActivity a = start(new Intent());
        // Category 1 holds only Sport One (id 1003); clicking it, then that channel, then date 2
        // forms the cache key checked below.
        a.menuList.performItemClick(null, 1, 1);
        assertEquals(1, a.channelIndex);
        assertEquals(1, a.leftMenu.getCount());
        a.leftMenu.performItemClick(null, 0, 0);
        assertEquals("1003", a.currentRid);
        assertEquals("Sport One", a.channelName);
        a.dateGrid.performItemClick(null, 2, 2);
        String key = "1003" + a.dateList.get(2).getDate();
        assertEquals(key, a.cacheKey());
        // The loading image shows right after the click because date 2 of this channel is not
        // cached yet.
        assertEquals(View.VISIBLE, a.loadingImage.getVisibility());
        await(() -> a.contentCache.containsKey(key) && a.contentAdapter.getCount() == 4);

        // Going to date 0 and back to date 2 serves date 2 from the cache, so contentData is set
        // at once and the loading image stays hidden. The adapter only picks up the list after the
        // looper runs.
        a.dateGrid.performItemClick(null, 0, 0);
        a.dateGrid.performItemClick(null, 2, 2);
        assertEquals(View.GONE, a.loadingImage.getVisibility());
        assertSame(a.contentCache.get(key), a.contentData);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(a.contentData, a.contentAdapter.list);
        assertEquals(2, a.dateAdapter.selectedIndex);
    }

    @Test
    public void dpadWrapsOnTheListsAndLeftFromTheChannelsReturnsToTheMenu() throws Exception {
        PlayBackActivity a = start(new Intent());
        a.menuList.requestFocus();
        // Up from the first category wraps to the last (1), and down from the last wraps back to
        // 0.
        a.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(1, a.menuList.getSelectedItemPosition());
        a.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals(0, a.menuList.getSelectedItemPosition());

        a.leftMenu.requestFocus();
        a.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(1, a.leftMenu.getSelectedItemPosition());
        // DPAD_LEFT on the channel list is consumed, moves focus to the category list and selects
        // the category whose channels are shown.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)));
        assertTrue(a.menuList.isFocused());
        assertEquals(a.channelIndex, a.menuList.getSelectedItemPosition());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aProgrammeClickOpensThePlayerWithTheWholeDay() throws Exception {
        PlayBackActivity a = start(new Intent());
        // Clicking programme 1 of the default channel's four starts the player with the whole day,
        // the chosen index and the channel's stream address.
        a.contentList.performItemClick(null, 1, 1);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(PBMyPlayerActivity.class.getName(), intent.getComponent().getClassName());
        List<PBVodVideo> videos = (List<PBVodVideo>) intent.getSerializableExtra("videolist");
        assertEquals(4, videos.size());
        assertEquals(1, intent.getIntExtra("index", -1));
        assertEquals(a.contentData.get(1).getName(), intent.getStringExtra("programName"));
        assertEquals("1001", intent.getStringExtra("now_rid"));
        assertEquals("1001", videos.get(1).getChannelId());
        assertEquals("127.0.0.1:" + ContentServer.start(), videos.get(1).getStreamip());
        // mDate and listContent are passed as JSON strings; the dates array keeps all seven days
        // and the programme array keeps each url in its place.
        assertEquals(7, JsonParser.parseString(intent.getStringExtra("mDate")).getAsJsonArray().size());
        assertEquals(a.contentData.get(1).getUrl(), JsonParser.parseString(intent.getStringExtra("listContent"))
                .getAsJsonArray().get(1).getAsJsonObject().get("url").getAsString());
    }

    @Test
    public void aDatesAnswerThatDoesNotDecodeLeavesTheDateGridEmpty() throws Exception {
        // The socket is bound to a free port and closed when the try ends. The file host then
        // points at a port with no listener, so the only dates answer is the one passed in
        // directly below.
        try (ServerSocket dead = new ServerSocket(0)) {
            AppConfig.hostAddresses.put(AppConfig.fileHost, "127.0.0.1:" + dead.getLocalPort());
        }
        PlayBackActivity a = Robolectric.buildActivity(PlayBackActivity.class, new Intent()).setup().get();
        // The raw answer is still written under date_list_key, but because it does not decode, no
        // date list or adapter is built.
        new DateCallback(a).onSuccess("not an encrypted list");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("not an encrypted list", a.cacheHelper.read("date_list_key"));
        assertNull(a.dateAdapter);
        assertNull(a.dateList);
    }
}
