/*
 * Covers TestActivity, which plays TestLiveActivity.streamUrl with a MediaPlayer, and
 * TestSoActivity, which shows a token and an id. ShadowMediaPlayer registers media info for the
 * stream URL, so the player prepares with no network.
 */
package com.calvemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.live.TestLiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The media test and the native-library token test. */
@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {

    @Test
    public void mediaTestPlaysWhenPreparedAndAfterASeekAndSaysWhenFinished() {
        TestLiveActivity.streamUrl = "http://127.0.0.1:9/test.m3u8";
        // MediaInfo(60000, 0) gives a 60000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestLiveActivity.streamUrl), new ShadowMediaPlayer.MediaInfo(60000, 0));
        TestActivity a = Robolectric.buildActivity(TestActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.mediaPlayer.isPlaying());
        // After a pause and a seek to 30000 ms, the player resumes once the seek completes. Idling
        // 31 s covers the remaining 30 s, so playback ends and the activity shows "finish".
        a.mediaPlayer.pause();
        a.mediaPlayer.seekTo(30000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.mediaPlayer.isPlaying());
        assertEquals(30000, a.mediaPlayer.getCurrentPosition());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31));
        assertFalse(a.mediaPlayer.isPlaying());
        assertEquals("finish", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tokenTestShowsTheDevicesTokenAndTheId() throws Exception {
        TestSoActivity a = Robolectric.buildActivity(TestSoActivity.class).setup().get();
        // Polls up to 200 rounds of idle plus a 25 ms sleep until the token appears. The token
        // must be 32 lowercase hex characters and the id a positive number.
        for (int i = 0; i < 200 && a.tokenView.length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(a.tokenView.getText().toString().matches("[0-9a-f]{32}"));
        assertTrue(Long.parseLong(a.idView.getText().toString()) > 0);
    }
}
