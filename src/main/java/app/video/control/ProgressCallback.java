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
    public final SpeedRunnable outer;

    public ProgressCallback(SpeedRunnable runnable) {
        this.outer = runnable;
    }

    @Override
    public void a(String progress, Call call, Response response) {
        PBMyPlayerActivity.setProgressText(outer.activity, progress);
        PBMyPlayerActivity.getProgressView(outer.activity).setText(progress);
        // Takes element 1 of computeSpeed, divides it by 8, truncates to int and appends the kbs
        // string. For example, 800 gives "100" plus kbs.
        String s = ("" + (int) (PBMyPlayerActivity.computeSpeed(outer.activity, PBMyPlayerActivity.getSpeedSource(outer.activity))[1] / 8)) + outer.activity.getString(R.string.kbs);
        Message msgSpeed = new Message();
        msgSpeed.what = 8;
        msgSpeed.obj = s;
        // The speed text is delivered as what 8 to the active handler.
        PBMyPlayerActivity.getActiveHandler(outer.activity).sendMessage(msgSpeed);
    }
}
