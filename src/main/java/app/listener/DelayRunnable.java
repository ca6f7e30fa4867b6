package app.listener;

import com.calvemex.android.activity.WangluoceshiActivity;
import com.yby.v11.myviu.R;

public class DelayRunnable implements Runnable {

    public final NetworkTester listener;
    public final String delayText;

    public DelayRunnable(NetworkTester listener, String text) {
        this.listener = listener;
        this.delayText = text;
    }

    @Override
    public void run() {
        // The delay value is never judged: the icon is always right_wangluo.
        WangluoceshiActivity.getDelayIcon(listener.activity).setImageResource(R.drawable.right_wangluo);
        WangluoceshiActivity.getDelayText(listener.activity).setText("延迟:" + delayText);
    }
}
