/*
 * Repeats how the home screen opens the live player. DNS resolution against the ContentServer
 * fills AppConfig.hostAddresses, and a TitleContract fragment in a host activity fills
 * MyApplication's live list with three entries. MyPlayerActivity is then started with the ids,
 * classify and channelIndex extras. The test checks that classify 1 and channel 1 show News Two
 * and play that channel's first URL through the shadow MediaPlayer.
 */
package com.live.palyer;

import static com.calvemex.android.player.BaseVideoViewActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.calvemex.android.iptv.arb.film.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.home.callback.TitleContract;
import app.home.callback.TitleContractTest;
import app.net.AppConfig;
import app.net.DnsResolver;
import stub.server.ContentServer;

/** The live player as the home screen opens it, on the live list the home page loads from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyPlayerActivityTest {

    @Test
    public void theChannelOfTheClassifyAtTheIndexPlaysItsFirstUrl() throws Exception {
        MyApplication.dnsUrl = ContentServer.dnsUrl();
        // With emptyLiveList false the server returns a live list, which must hold three entries
        // for the wait below to end.
        ContentServer.emptyLiveList = false;
        new DnsResolver().startResolution(new Handler(Looper.getMainLooper()));
        // Resolution finishes off the main flow, and the file host's entry only appears once it is
        // done.
        await(() -> AppConfig.hostAddresses.containsKey(AppConfig.fileHost));
        TitleContractTest.Host host = Robolectric.buildActivity(TitleContractTest.Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, TitleContract.newInstance("2222")).commitNow();
        await(() -> MyApplication.getInstance().liveList.size() == 3);
        String url = "http://127.0.0.1:" + ContentServer.start() + "/live/2.m3u8";
        // The media info lets the shadow player prepare the live URL, so isPlaying can become
        // true.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(600000, 0));
        Intent intent = new Intent().putExtra("ids", MyApplication.getInstance().historyNames).putExtra("classify", 1).putExtra("channelIndex", 1);
        MyPlayerActivity a = Robolectric.buildActivity(MyPlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("News Two", a.nameView.getText().toString());
        assertEquals(DataSource.toDataSource(url), shadowOf(a.mediaPlayer).getDataSource());
        assertTrue(a.mediaPlayer.isPlaying());
    }
}
