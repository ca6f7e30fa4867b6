/*
 * Progress callback that stores the progress text on the activity and shows it, then posts a speed
 * string as message 8 to the active handler.
 */
package app.video.control;

import android.os.Message;

import com.jalderen.player.PBMyPlayerActivity;
import com.yby.v11.myviu.R;

import d.q.a.b.c_2;
import okhttp3.Response;
import okhttp3.Call;

/** 进度callback
 *
 *
 */
public class ProgressCallback extends c_2 {
    public final SpeedRunnable speedRunnable;

    public ProgressCallback(SpeedRunnable runnable) {
        this.speedRunnable = runnable;
    }

    @Override
    public void a(String progress, Call call, Response response) {
        PBMyPlayerActivity.setProgressText(speedRunnable.activity, progress);
        PBMyPlayerActivity.getProgressView(speedRunnable.activity).setText(progress);
        // Takes element 1 of computeSpeed's result, divides it by 8 and truncates to int, then
        // appends the kbs string. For example, 800 gives "100" plus that suffix.
        String speedText = ("" + (int) (PBMyPlayerActivity.computeSpeed(speedRunnable.activity, PBMyPlayerActivity.getSpeedSource(speedRunnable.activity))[1] / 8)) + speedRunnable.activity.getString(R.string.kbs);
        Message msgSpeed = new Message();
        msgSpeed.what = 8;
        msgSpeed.obj = speedText;
        PBMyPlayerActivity.getActiveHandler(speedRunnable.activity).sendMessage(msgSpeed);
    }
}
