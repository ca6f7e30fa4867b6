/*
 * Seek-complete listener for TestActivity that prints a marker line and resumes playback by
 * calling start, skipping the call when the player is null.
 */
package app.listener;

import android.media.MediaPlayer;

import com.calvemex.android.activity.TestActivity;

public class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

    public final TestActivity activity;

    public SeekCompleteListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        System.out.println("********media -- onSeekComplete called");
        if (mp != null) {
            mp.start();
        }
    }
}
