/*
 * Runnable that writes a NetworkTester's delay result into WangluoceshiActivity: it sets the delay
 * icon to right_wangluo and shows delayText after a fixed label.
 */
package app.listener;

import com.calvemex.android.activity.WangluoceshiActivity;
import com.yby.v11.myviu.R;

public class DelayRunnable implements Runnable {

    public final NetworkTester tester;
    public final String delayText;

    public DelayRunnable(NetworkTester tester, String text) {
        this.tester = tester;
        this.delayText = text;
    }

    @Override
    public void run() {
        WangluoceshiActivity.getDelayIcon(tester.activity).setImageResource(R.drawable.right_wangluo);
        WangluoceshiActivity.getDelayText(tester.activity).setText("延迟:" + delayText);
    }
}
