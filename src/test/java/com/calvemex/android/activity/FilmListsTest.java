/*
 * Drives three film-list screens through Robolectric: HistoryActivity, Collect3Activity and
 * Search_OnlineSpeechActivity. Each test checks the intent a screen starts to open a film, which
 * carries a VodProgram in intent_param1. History is seeded through VodStore, and favourites
 * through the film screen's collect button. Search is answered by ContentServer, which setUp maps
 * to the primary DNS host.
 */
package com.calvemex.android.activity;

import static com.calvemex.android.player.BaseVideoViewActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.calvemex.android.player.BaseVideoViewActivity;
import com.calvemex.android.player.BaseVideoViewActivityTest;
import com.ev.player.model.Model_history;
import com.ev.player.model.VodProgram;
import com.yby.v11.myviu.R;

import app.net.AppConfig;
import d.b.b.a.a.VodStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.ContentServer;

/** History, favourites and search: each lists films and opens one in the film screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilmListsTest {

    @Before
    public void setUp() {
        // Search requests go to the primary DNS host, so that is the one mapped to the server.
        AppConfig.hostAddresses.put(AppConfig.primaryDnsHost, "127.0.0.1:" + ContentServer.start());
    }

    static Model_history history(String id, String name) {
        Model_history item = new Model_history();
        item.subcatid = id;
        item.cid = "351";
        item.name = name;
        item.json = "{\"id\":" + id + ",\"name\":\"" + name + "\",\"pic\":\"http://127.0.0.1:1/" + id + ".png\"}";
        return item;
    }

    @Test
    public void historyOpensDeletesAndShowsTheCover() throws Exception {
        VodStore.history(RuntimeEnvironment.getApplication()).saveHistory(history("101", "Red Harbour"));
        VodStore.history(RuntimeEnvironment.getApplication()).saveHistory(history("102", "Night Run"));
        HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = a.historyListView;
        // Entry 101 was saved before 102, yet 102 is at position 0, so the list shows the newest
        // entry first.
        assertEquals("Night Run", list.getAdapter().getItem(0));
        Intent next;
        // Position 1 is Red Harbour. The started intent must carry id 101 parsed from its json,
        // cid "351" in intent_param2, and isAuto "1".
        list.performItemClick(null, 1, 1);
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(101, ((VodProgram) next.getSerializableExtra("intent_param1")).getId());
        assertEquals("351", next.getStringExtra("intent_param2"));
        assertEquals("1", next.getStringExtra("isAuto"));

        // Selecting an item loads its cover with Glide. Glide tags the view with its target when a
        // load starts, so a non-null tag shows the cover request began.
        list.getOnItemSelectedListener().onItemSelected(list, null, 1, 1);
        assertNotNull(a.coverView.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));

        // A long click on position 0 deletes Night Run. One entry remains, and the stored history
        // now starts with 101.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0)); // consumed: no click follows
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("101", VodStore.history(a).getHistory().get(0).subcatid);
    }

    @Test
    public void favouritesListTheCollectedFilmAndOpenIt() throws Exception {
        // open shows the film screen for this JSON. Clicking btn_collect stores the film as a
        // favourite, which Collect3Activity then lists.
        BaseVideoViewActivity film = BaseVideoViewActivityTest.open("{\"id\":102,\"name\":\"Night Run\"}");
        film.findViewById(R.id.btn_collect).performClick();
        Collect3Activity a = Robolectric.buildActivity(Collect3Activity.class).setup().get();
        ListView list = a.findViewById(R.id.film_list);
        assertEquals("Night Run", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        assertEquals(102, ((VodProgram) shadowOf(a).getNextStartedActivity().getSerializableExtra("intent_param1")).getId());
    }

    @Test
    public void searchListsTheMatchingFilmsAndOpensOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Search_OnlineSpeechActivity.class);
        intent.putExtra("keyword", "night");
        // The keyword extra "night" is the search term, and the server returns exactly one match
        // for it.
        Search_OnlineSpeechActivity a = Robolectric.buildActivity(Search_OnlineSpeechActivity.class, intent).setup().get();
        ListView list = a.findViewById(R.id.film_list);
        // The adapter is only set after the search answer arrives, hence the wait before counting.
        await(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertEquals("Night Run", ((VodProgram) shadowOf(a).getNextStartedActivity().getSerializableExtra("intent_param1")).getName());
    }
}
