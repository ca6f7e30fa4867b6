/*
 * Plays the local ContentServer's HLS playlists in TestLiveActivity and checks its subtitle
 * switching. start sets the static streamUrl before the activity is built and waits until the
 * track selector has mapped tracks. switchTo clicks a button, polls until the text renderer's
 * current selection carries the wanted language, then clicks btn_switch3 and compares its toast.
 * The first test checks the default zh and both switch buttons; the second shows that btn_switch2
 * sets no override when the playlist has only one subtitle group.
 */
package com.live;

import static com.calvemex.android.player.BaseVideoViewActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.yby.v11.myviu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.ContentServer;

/** The subtitle test screen on the stand-in's HLS playlists (master: English and Chinese subtitles, master_en: English). */
@RunWith(RobolectricTestRunner.class)
public class TestLiveActivityTest {

    static TestLiveActivity start(String playlist) throws Exception {
        TestLiveActivity.streamUrl = "http://127.0.0.1:" + ContentServer.start() + "/stream/" + playlist;
        TestLiveActivity a = Robolectric.buildActivity(TestLiveActivity.class).setup().get();
        await(() -> a.trackSelector.getCurrentMappedTrackInfo() != null);
        return a;
    }

    /** Clicks a button, waits until the text renderer's selection is in that language, then reports it. */
    static void switchTo(TestLiveActivity a, int button, String language) throws Exception {
        a.findViewById(button).performClick();
        await(() -> {
            // The selection can be null while the text track is still changing, so it is checked
            // before the first format's language is read.
            TrackSelection s = a.player.getCurrentTrackSelections().get(a.findTextRendererIndex(a.player));
            return s != null && language.equals(s.getFormat(0).language);
        });
        a.findViewById(R.id.btn_switch3).performClick();
        assertEquals("当前字幕轨道: " + language, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buttonsSwitchBetweenTheTwoSubtitleGroups() throws Exception {
        TestLiveActivity a = start("master.m3u8");
        a.findViewById(R.id.btn_switch3).performClick();
        assertEquals("当前字幕轨道: zh", ShadowToast.getTextOfLatestToast()); // the preferred language
        switchTo(a, R.id.btn_switch, "en");
        switchTo(a, R.id.btn_switch2, "zh");
    }

    @Test
    public void aMissingSecondGroupIsIgnored() throws Exception {
        TestLiveActivity a = start("master_en.m3u8");
        a.findViewById(R.id.btn_switch2).performClick();
        int text = a.findTextRendererIndex(a.player);
        // No override exists on the text renderer's groups, so the click on the missing second
        // group changed nothing.
        assertFalse(a.trackSelector.getParameters().hasSelectionOverride(text, a.trackSelector.getCurrentMappedTrackInfo().getTrackGroups(text)));
        switchTo(a, R.id.btn_switch, "en");
    }
}
