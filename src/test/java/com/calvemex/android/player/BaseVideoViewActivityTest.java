/*
 * Tests the film detail and playback screen under Robolectric. open turns a JSON film into the
 * VodProgram extra with Gson and passes second-level id "351"; await idles the main looper until
 * the answer shows or 5 s pass. The tests cover showing and caching details and falling back to
 * the VideoDetailsDao cache when a local HttpServer keeps failing. They also cover the player's
 * clock labels and what each cover button does.
 */
package com.calvemex.android.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ev.player.model.VideoDetails;
import com.ev.player.model.VodProgram;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.yby.v11.myviu.R;

import app.data.db.VideoDetailsDao;
import app.net.AppConfig;
import d.b.b.a.a.VodStore;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.ContentServer;

/** The film screen against the content-server stand-in: details, cache fallback, keywords, covers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseVideoViewActivityTest {

    @Before
    public void setUp() {
        // Every test starts on ContentServer; the fallback test swaps this mapping for its own
        // server.
        AppConfig.hostAddresses.put(AppConfig.primaryDnsHost, "127.0.0.1:" + ContentServer.start());
    }

    public static BaseVideoViewActivity open(String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseVideoViewActivity.class);
        intent.putExtra("intent_param1", new Gson().fromJson(json, VodProgram.class));
        intent.putExtra("intent_param2", "351");
        return Robolectric.buildActivity(BaseVideoViewActivity.class, intent).setup().get();
    }

    /** idles the main looper (answers arrive there) until the condition holds or 5 s are up */
    public static void await(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 5000; !done.call() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    static String text(BaseVideoViewActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsAreShownCachedAndTheKeywordFetchesTheSearchPage() throws Exception {
        // The name "?" in the extra shows that the title comes from the details answer.
        BaseVideoViewActivity a = open("{\"id\":101,\"name\":\"?\"}");
        ListView related = a.findViewById(R.id.detail_related);
        await(() -> related.getAdapter() != null);
        assertEquals("Red Harbour", text(a, R.id.detail_title));
        assertEquals(1, ((ListView) a.findViewById(R.id.detail_episodes)).getAdapter().getCount());
        assertEquals("Harbour  Storm", text(a, R.id.detail_keywords));
        assertEquals("HARBOUR", a.extraParam);
        assertEquals("Red Harbour", related.getAdapter().getItem(0));
        // The details answer is saved under sid "101"; the fallback test relies on this store.
        assertTrue(VideoDetailsDao.getInstance(a).findBySid("101").getJson().contains("Red Harbour"));
    }

    @Test
    public void threeFailedRequestsFallBackToTheCache() throws Exception {
        AtomicInteger details = new AtomicInteger();
        // Port 0 lets the system choose a free port, which is read back below.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", ex -> {
            // getutc is answered 200 with a fixed body, and every other path, including the
            // counted cliinfo detail requests, gets 500 with "down".
            boolean utc = ex.getRequestURI().getPath().endsWith("getutc");
            if (ex.getRequestURI().getPath().endsWith("cliinfo")) details.incrementAndGet();
            byte[] out = (utc ? "1700000000" : "down").getBytes();
            ex.sendResponseHeaders(utc ? 200 : 500, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        failing.start();
        AppConfig.hostAddresses.put(AppConfig.primaryDnsHost, "127.0.0.1:" + failing.getAddress().getPort());
        // A cached record for sid 104 is saved before the screen opens, so the fallback has
        // something to show.
        VideoDetails cached = new VideoDetails();
        cached.setSid("104");
        cached.setJson("{\"code\":0,\"data\":{\"videoid\":104,\"name\":\"Quiet Street\",\"list\":[{\"name\":\"1\",\"url\":\"http://x/1.m3u8\"}]}}");
        VideoDetailsDao.getInstance(RuntimeEnvironment.getApplication()).save(cached);
        try {
            BaseVideoViewActivity a = open("{\"id\":104,\"name\":\"?\"}");
            await(() -> "Quiet Street".equals(text(a, R.id.detail_title)));
            // Exactly three detail requests go out before the cache is used, the server's body
            // appears in the message and the retry count is back at 0.
            assertEquals(3, details.get());
            assertTrue(text(a, R.id.detail_message).contains("down"));
            assertEquals(0, a.retryCount);
        } finally {
            // Stops the server even when an assert fails.
            failing.stop(0);
        }
    }

    @Test
    public void thePlayingFilmsLabelsShowThePlayersClock() throws Exception {
        BaseVideoViewActivity a = open("{\"id\":104,\"name\":\"?\"}");
        await(() -> a.contentInfo.getData() != null);
        a.findViewById(R.id.btn_play).performClick();
        await(() -> a.videoView.isPlaying());
        // Duration 5400000 ms is 90 minutes, shown as "1:30:00"; position 754000 ms is 754 s, 12
        // min 34 s, shown as "12:34".
        shadowOf(a.videoView).setDuration(5400000);
        a.videoView.seekTo(754000);
        // One second of fake time lets the screen's posted label and seek bar updates run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("12:34", text(a, R.id.cover_player_controller_text_view_curr_time));
        assertEquals("1:30:00", text(a, R.id.cover_player_controller_text_view_total_time));
        // The seek bar holds the position in milliseconds, the same unit as seekTo.
        assertEquals(754000, a.controllerCover.mBottomSeekBar.getProgress());
    }

    @Test
    public void eachCoverClickDoesItsJob() throws Exception {
        BaseVideoViewActivity a = open("{\"id\":104,\"name\":\"?\"}");
        await(() -> a.contentInfo.getData() != null);
        a.findViewById(R.id.btn_play).performClick();
        await(() -> shadowOf(a.videoView).getVideoURIString() != null);
        // The play URL ends with film id 104 and episode 1, and starting playback records the film
        // in VodStore history.
        assertTrue(shadowOf(a.videoView).getVideoURIString().endsWith("/vod/104/1.m3u8"));
        assertEquals("Quiet Street", VodStore.history(a).getHistory().get(0).name);

        // Next moves to episode 2 and previous back to 1; each changes the video URI
        // asynchronously, hence the waits.
        a.findViewById(R.id.foward_next).performClick();
        await(() -> shadowOf(a.videoView).getVideoURIString().endsWith("/2.m3u8"));
        a.findViewById(R.id.foward_previous).performClick();
        await(() -> shadowOf(a.videoView).getVideoURIString().endsWith("/1.m3u8"));
        assertEquals("Quiet Street 1", text(a, R.id.cover_player_controller_text_view_video_title));

        // Pausing shows the big pause view, and clicking it resumes playback and hides it again.
        a.findViewById(R.id.cover_player_controller_image_view_play_state).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.pause_big).getVisibility());
        a.findViewById(R.id.pause_big).performClick();
        assertTrue(a.videoView.isPlaying());
        assertEquals(View.GONE, a.findViewById(R.id.pause_big).getVisibility());

        // The menu opens its container, the back icon hides the player container, and close
        // finishes the screen.
        a.findViewById(R.id.playerMenu).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.cover_player_controller_menu_container).getVisibility());
        a.findViewById(R.id.cover_player_controller_image_view_back_icon).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.player_container).getVisibility());
        a.findViewById(R.id.iv_close).performClick();
        assertTrue(a.isFinishing());
    }
}
