/*
 * Opens TitleContract home pages by menu id inside a Host activity that records each
 * onFragmentInteraction URI, and checks what each page loads. Before every test the DNS url points
 * at ContentServer, the caches are cleared, and DnsResolver must resolve the file, vod and primary
 * DNS hosts before Host is built. waitFor drives the main looper between short sleeps so replies
 * from other threads can land. press replays a remote key as the window would. Menu ids 1111,
 * 2222, 8888 and 351 cover catch-up classifies, the live list, recommendations from preferences
 * and cached item selects.
 */
package app.home.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.live.palyer.model.Model_Classify;
import com.live.palyer.model.Model_LiveProgram;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.net.AppConfig;
import app.net.DnsResolver;
import app.net.http.prefs.PrefsUtil;
import stub.server.ContentServer;

/**
 * A home page by menu id against the content-server stand-in, in a host that records the title
 * requests as the home screen gets them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class TitleContractTest {

    /**
     * Implements TitleContract.View so the page's interactions land in uris; tests clear the list
     * before pressing keys.
     */
    public static class Host extends FragmentActivity implements TitleContract.View {
        public List<String> uris = new ArrayList<>();

        @Override
        public void onFragmentInteraction(Uri uri) {
            uris.add(uri.toString());
        }
    }

    Host host;

    @Before
    public void setUp() {
        // Requests go to ContentServer, and clearing headerMap and hostAddresses makes each test
        // start with nothing cached or resolved.
        MyApplication.dnsUrl = ContentServer.dnsUrl();
        MyApplication.headerMap.clear();
        AppConfig.hostAddresses.clear();
        // Resolution reports through a main-looper Handler, which is why waitFor idles that
        // looper.
        new DnsResolver().startResolution(new Handler(Looper.getMainLooper()));
        waitFor(() -> AppConfig.hostAddresses.containsKey(AppConfig.fileHost)
                && AppConfig.hostAddresses.containsKey(AppConfig.vodHost)
                && AppConfig.hostAddresses.containsKey(AppConfig.primaryDnsHost));
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    /**
     * commitNow attaches the page at once, so its views exist on return while its loading goes on
     * asynchronously.
     */
    TitleContract open(String menuId) {
        TitleContract page = TitleContract.newInstance(menuId);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    /**
     * Runs at most 200 rounds of idling plus a 25 ms sleep, about five seconds, and then asserts,
     * so a condition never met fails the test instead of hanging.
     */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    static List<String> names(TitleContract page) {
        List<String> names = new ArrayList<>();
        // Page items are Pairs whose first value is the shown name, hence the unchecked cast.
        for (int i = 0; i < page.items.size(); i++) names.add(((Pair<String, String>) page.items.get(i)).first);
        return names;
    }

    /** A remote key as the window handles it: the grid sees the key, then focus moves that way. */
    static void press(TitleContract page, int keyCode, int direction) {
        // The grid gets the key first so its own handler runs before focus moves. The move then
        // goes from the focused child in the same direction, and idling lets the posted callbacks
        // run.
        page.keyView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        page.keyView.getFocusedChild().focusSearch(direction).requestFocus(direction);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainMenuShowsCatchUpClassifies() {
        TitleContract page = open("1111");
        // Menu 1111 shows the two catch-up classifies from ContentServer.
        waitFor(() -> page.items.size() == 2);
        assertEquals(Arrays.asList("News", "Sport"), names(page));
    }

    @Test
    public void liveListIsCachedAndClassifiedWithIdsIndexPlusOne() {
        TitleContract page = open("2222");
        // This also waits for the list cache, because the reply is cached apart from filling
        // items.
        waitFor(() -> page.items.size() == 3 && MyApplication.db.getListCache() != null);
        assertTrue(MyApplication.db.getListCache().contains("News One"));
        List<Integer> classifyIds = new ArrayList<>();
        for (Model_Classify c : MyApplication.getInstance().classifyList) classifyIds.add(c.getClassifyId());
        // My favourites takes classify id 0, so the server's classifies News and Sport get 1 and
        // 2, their index plus one.
        assertEquals(Arrays.asList(0, 1, 2), classifyIds);
        List<Integer> programIds = new ArrayList<>();
        for (Model_LiveProgram p : MyApplication.getInstance().liveList) programIds.add(p.getClassifyId());
        // Programs carry their classify's id: two channels under News (1) and one under Sport (2).
        assertEquals(Arrays.asList(1, 1, 2), programIds);
        // historyNames gets one entry per program here, three in all.
        assertEquals(Arrays.asList("1", "2", "3"), MyApplication.getInstance().historyNames);
        assertEquals(Arrays.asList("My favourites", "News", "Sport"), names(page));
        // liveChannels holds the channels of every classify, three here.
        assertEquals(3, LiveChannelFragment.liveChannels.size());
    }

    @Test
    public void cachedLiveListIsShownAndTheReplyOnlyCached() {
        // a channel without urls, empty or missing, is left out and the classifies after it still load
        MyApplication.db.saveListCache("{\"data\":[{\"classify\":\"Old\",\"list\":[{\"id\":\"8\",\"url\":\"[]\"},"
                + "{\"id\":\"9\"}]},{\"classify\":\"Older\",\"list\":[]}]}");
        // The page shows the cached list; the fresh reply only replaces the cache, so waiting for
        // News One in the cache marks its arrival.
        TitleContract page = open("2222");
        waitFor(() -> page.items.size() == 3 && MyApplication.db.getListCache().contains("News One"));
        shadowOf(Looper.getMainLooper()).idle();
        // Old still appears even though both of its channels are dropped for having no url.
        assertEquals(Arrays.asList("My favourites", "Old", "Older"), names(page));
        // The reply is not kept on the page either.
        assertNull(page.liveListJson);
    }

    @Test
    public void emptyLiveListShowsPass999() {
        // The flag is static on ContentServer, so finally resets it even if waitFor fails and
        // leaves the other tests with the normal list.
        ContentServer.emptyLiveList = true;
        try {
            open("2222");
            // An empty live list is reported by this toast text.
            waitFor(() -> "Pass 999".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ContentServer.emptyLiveList = false;
        }
    }

    @Test
    public void recommendComesFromPreferences() {
        // Recommendation JSON saved under AppConfig.recommendCode is what page 8888 shows.
        PrefsUtil.saveString(host, AppConfig.recommendCode, "{\"data\":[{\"id\":7,\"name\":\"Saved Film\"}]}");
        TitleContract page = open("8888");
        waitFor(() -> page.items.size() == 1);
        assertEquals("Saved Film", names(page).get(0));
        // Nothing is cached in headerMap for 8888, since it reads preferences instead of a reply.
        assertFalse(MyApplication.headerMap.containsKey("8888"));
    }

    @Test
    public void itemSelectIsCachedAfterA200Reply() {
        // The 351 reply is kept in headerMap after a 200 answer.
        TitleContract page = open("351");
        waitFor(() -> MyApplication.headerMap.containsKey("351") && page.items.size() == 2);
        assertEquals(Arrays.asList("Red Harbour", "Night Run"), names(page));
        // a second page of that id is answered from headerMap
        TitleContract again = open("351");
        waitFor(() -> again.items.size() == 2);
        // The second page logs that it was served from the cache under the AppConfig tag.
        assertTrue(ShadowLog.getLogsForTag("AppConfig").stream().anyMatch(l -> l.msg.contains("From Cache,ID=351")));

        // an error reply is not kept
        open("x1");
        // ContentServer answers x1 with an error, which is logged and then must not be cached.
        waitFor(() -> ShadowLog.getLogsForTag("AppConfig").stream().anyMatch(l -> l.msg.contains("Item Select onError")));
        assertFalse(MyApplication.headerMap.containsKey("x1"));
    }

    @Test
    public void titleFollowsSelectionAndKeyDirection() {
        // Three items are needed so that moving down and back up stays inside the grid.
        PrefsUtil.saveString(host, AppConfig.recommendCode, "{\"data\":[{\"name\":\"A\"},{\"name\":\"B\"},{\"name\":\"C\"}]}");
        TitleContract page = open("8888");
        // Focus needs the grid's child views, so this waits for those as well as the items.
        waitFor(() -> page.items.size() == 3 && page.keyView.getChildCount() == 3);
        page.keyView.requestFocus();
        // Clearing here means only the URIs sent by the two key presses are compared.
        host.uris.clear();
        press(page, KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN);
        press(page, KeyEvent.KEYCODE_DPAD_UP, View.FOCUS_UP);
        // Moving down hides the title and moving back up shows it again, one URI each.
        assertEquals(Arrays.asList("uriHideTitle", "uriShowTitle"), host.uris);
    }

    @Test
    public void mainMenuKeepsTitleOnItsSecondRow() {
        // Menu 1111 has two items, so the down press lands on its second row.
        TitleContract page = open("1111");
        waitFor(() -> page.keyView.getChildCount() == 2);
        page.keyView.requestFocus();
        host.uris.clear();
        press(page, KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN);
        // The selection does move to position 1.
        assertEquals(1, page.keyView.getSelectedPosition());
        // No URI is sent, so on this page the title stays shown on the second row.
        assertTrue(host.uris.isEmpty());
    }
}
