/*
 * Playback-completion listener for TestActivity that prints a marker line to standard output and
 * shows a short "finish" toast; it neither releases nor restarts the player.
 */
package app.listener;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.calvemex.android.activity.TestActivity;

public class IndexCompletionListener implements MediaPlayer.OnCompletionListener {

    public final TestActivity activity;

    public IndexCompletionListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        System.out.println("********media -- onCompletion called");
        Toast.makeText(activity, "finish", Toast.LENGTH_SHORT).show();
    }
}
