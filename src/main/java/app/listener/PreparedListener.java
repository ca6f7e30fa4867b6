/*
 * Prepared listener for TestActivity that prints a marker line to standard output and starts
 * playback as soon as the MediaPlayer is prepared.
 */
package app.listener;

import android.media.MediaPlayer;

import com.calvemex.android.activity.TestActivity;

public class PreparedListener implements MediaPlayer.OnPreparedListener {

    public final TestActivity activity;

    public PreparedListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        System.out.println("********media -- onPrepared called");
        mp.start();
    }
}
