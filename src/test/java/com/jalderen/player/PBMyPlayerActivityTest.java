/*
 * Tests PBMyPlayerActivity started with the same extras PlayBackActivity sends. start builds a day
 * of three PBVodVideo entries for channel 1001, with the local ContentServer as stream address,
 * passes videolist, index and tvOrPad, and idles the main looper so posted startup work runs. Hard
 * decoding plays on ijkPlayer and soft decoding on aPlayer, chosen by the saved decode mode. The
 * tests also cover next and previous at the ends, remote keys and fifteen-second seek steps, the
 * programme list, and the activeHandler codes that toggle overlay views and pause playback. The
 * last test checks that urlHandler ignores empty URLs.
 */
package com.jalderen.player;

import static com.calvemex.android.player.BaseVideoViewActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.jalderen.model.PBVodVideo;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.tv.core.DecodeSettings;
import stub.server.ContentServer;

/** The catch-up player started as PlayBackActivity starts it, on the stand-in back ends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PBMyPlayerActivityTest {

    /**
     * These URLs are only compared as data-source strings, so each index just needs a distinct
     * one.
     */
    static String url(int i) {
        return "http://127.0.0.1:9/1001/2024050" + i + ".m3u8";
    }

    PBMyPlayerActivity start(int index) {
        ArrayList<PBVodVideo> day = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            PBVodVideo v = new PBVodVideo();
            v.setName("Programme " + i);
            v.setUrl(url(i));
            v.setChannelId("1001");
            v.setStreamip("127.0.0.1:" + ContentServer.start());
            day.add(v);
        }
        Intent intent = new Intent().putExtra("videolist", day).putExtra("index", index).putExtra("tvOrPad", "0");
        PBMyPlayerActivity a = Robolectric.buildActivity(PBMyPlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static KeyEvent down(int code) {
        return new KeyEvent(KeyEvent.ACTION_DOWN, code);
    }

    @Test
    public void theGivenIndexOfTheDayPlaysAndShowsTheServersProgress() throws Exception {
        PBMyPlayerActivity a = start(1);
        // The player opens index 1 of the day, shows its name as the title and lists all three
        // programmes.
        assertEquals(url(1), a.ijkPlayer.getDataSource());
        assertTrue(a.ijkPlayer.isPlaying());
        assertEquals("Programme 1", a.titleView.getText().toString());
        assertEquals(3, a.listView.getCount());
        // The control bar's total is 3600000 ms, one hour; the progress and speed texts are filled
        // later, hence the awaits.
        assertEquals(3600000, a.controlBar.mTotalTime);
        await(() -> a.progressView.getText().toString().equals("100%"));
        await(() -> a.kbsView.getText().toString().endsWith("KB/s"));
    }

    @Test
    public void softDecodePlaysOnAPlayer() {
        // Saving this decode mode before start makes the activity play through aPlayer instead of
        // ijkPlayer.
        DecodeSettings.saveDecodeMode(RuntimeEnvironment.getApplication(), "ruanjie");
        PBMyPlayerActivity a = start(2);
        assertEquals(url(2), a.aPlayer.getUrl());
        // togglePlay takes aPlayer to state 3, and a 10086 message on activeHandler moves it to
        // state 4.
        a.togglePlay();
        assertEquals(3, a.aPlayer.getState());
        a.activeHandler.sendEmptyMessage(10086);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, a.aPlayer.getState());
    }

    @Test
    public void nextAndPreviousSwitchVideosAndStopAtTheEnds() {
        PBMyPlayerActivity a = start(1);
        // From index 1, next goes to the last entry and a second next stays at 2; two previous
        // clicks reach 0 and load its URL, so neither end wraps.
        a.controlBar.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, a.currentIndex);
        assertEquals(url(2), a.ijkPlayer.getDataSource());
        a.controlBar.nextButton.performClick();
        assertEquals(2, a.currentIndex);
        a.controlBar.previousButton.performClick();
        a.controlBar.previousButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, a.currentIndex);
        assertEquals(url(0), a.ijkPlayer.getDataSource());
    }

    @Test
    public void okShowsTheHiddenBarAndRightThenSeeks() throws Exception {
        PBMyPlayerActivity a = start(0);
        // Each key is sent as a down event then an up event: centre shows the hidden control bar,
        // and right then seeks forward while playback continues, reaching at least 15 s.
        for (int key : new int[]{KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_RIGHT}) {
            a.dispatchKeyEvent(down(key));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, a.controlBar.getVisibility());
        assertTrue(a.ijkPlayer.isPlaying());
        await(() -> a.ijkPlayer.getCurrentPosition() >= 15000);
    }

    @Test
    public void dpadOnTheProgressBarStepsFifteenSecondsAndSeeksAfterASecond() throws Exception {
        PBMyPlayerActivity a = start(0);
        // Marking the controls shown puts key handling in the state where onKey on the progress
        // bar steps the seek target.
        PBMyPlayerActivity.setControlShown(a, true);
        a.controlBar.setSeekBarProgress(60000);
        // Each right press adds 15000 ms to the target, so 60000 + 15000 + 15000 = 90000. The
        // player keeps its position until the deferred seek runs, and await waits for that through
        // the seeking flag.
        assertTrue(a.controlBar.onKey(a.controlBar.progressSeekBar, KeyEvent.KEYCODE_DPAD_RIGHT, down(KeyEvent.KEYCODE_DPAD_RIGHT)));
        assertTrue(a.controlBar.onKey(a.controlBar.progressSeekBar, KeyEvent.KEYCODE_DPAD_RIGHT, down(KeyEvent.KEYCODE_DPAD_RIGHT)));
        assertEquals(90000, a.controlBar.seekTargetPosition);
        assertTrue(a.seeking);
        assertTrue(a.ijkPlayer.getCurrentPosition() < 1000);
        await(() -> !a.seeking);
        assertEquals(90000, a.ijkPlayer.getCurrentPosition());
        assertTrue(a.ijkPlayer.isPlaying());
        // Steps are clamped: 3590000 + 15000 = 3605000 becomes the 3600000 total, and 5000 - 15000
        // = -10000 becomes 0.
        a.controlBar.setSeekBarProgress(3590000);
        a.controlBar.onKey(a.controlBar.progressSeekBar, KeyEvent.KEYCODE_DPAD_RIGHT, down(KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(3600000, a.controlBar.seekTargetPosition);
        a.controlBar.setSeekBarProgress(5000);
        a.controlBar.onKey(a.controlBar.progressSeekBar, KeyEvent.KEYCODE_DPAD_LEFT, down(KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(0, a.controlBar.seekTargetPosition);
        a.controlBar.seekTo(-100000, false); // relative, from about 90 s: clamped to the start
        assertEquals(0, a.ijkPlayer.getCurrentPosition());
        // This seek to the start leaves the player paused, unlike the key-driven seek above, after
        // which it kept playing.
        assertFalse(a.ijkPlayer.isPlaying());
    }

    @Test
    public void aListItemClickSwitchesOnlyToAnotherItem() {
        PBMyPlayerActivity a = start(1);
        // The menu icon opens the programme list. Clicking the item already playing (1) keeps the
        // list open, while another item hides it and switches.
        a.menuIcon.performClick();
        assertEquals(View.VISIBLE, a.listView.getVisibility());
        a.listView.performItemClick(null, 1, 1);
        assertEquals(View.VISIBLE, a.listView.getVisibility());
        a.listView.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, a.listView.getVisibility());
        assertEquals(0, a.currentIndex);
        assertEquals(url(0), a.ijkPlayer.getDataSource());
    }

    @Test
    public void messageCodesShowAndHideTheirViewsAndPauseResumeCycles() {
        PBMyPlayerActivity a = start(0);
        // views is indexed by message code minus one; codes 2 and 3 have no view here and are not
        // sent.
        View[] views = {a.liveLoadingView, null, null, a.bufferingLayout, a.loadingLayout, a.speedLayout, a.tipLayout};
        for (int what : new int[]{1, 4, 5, 6, 7}) {
            // For each code, a message carrying true shows its view and one carrying false hides
            // it.
            a.activeHandler.obtainMessage(what, true).sendToTarget();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, views[what - 1].getVisibility());
            a.activeHandler.obtainMessage(what, false).sendToTarget();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, views[what - 1].getVisibility());
        }
        // Code 8 carries the speed text as its message object.
        a.activeHandler.obtainMessage(8, "12KB/s").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12KB/s", a.kbsView.getText().toString());

        // Registering media info lets the shadow media player prepare this URL with a 600000 ms
        // duration, so the Android MediaPlayer path can start playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a, Uri.parse(url(0))), new ShadowMediaPlayer.MediaInfo(600000, 0));
        PBMyPlayerActivity.prepareMediaPlayer(a);
        PBMyPlayerActivity.playUri(a, Uri.parse(url(0)));
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer player = a.mediaPlayer;
        assertTrue(player.isPlaying());
        // A -100 message pauses the player, and within five seconds of looper time it plays again.
        a.activeHandler.sendEmptyMessage(-100);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(player.isPlaying());
    }

    @Test
    public void anEmptyUrlReturnsEarly() {
        PBMyPlayerActivity a = start(0);
        // Codes 2 and 3 with an empty string leave the current data source unchanged, while code 3
        // with arg1 2 and a non-empty URL replaces it.
        a.urlHandler.obtainMessage(2, 1, 0, "").sendToTarget();
        a.urlHandler.obtainMessage(3, 1, 0, "").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url(0), a.ijkPlayer.getDataSource());
        a.urlHandler.obtainMessage(3, 2, 0, "http://127.0.0.1:9906/1001").sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1:9906/1001", a.ijkPlayer.getDataSource());
    }
}
