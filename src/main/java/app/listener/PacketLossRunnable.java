/*
 * Runnable that shows a NetworkTester's packet-loss result in WangluoceshiActivity; it always
 * writes lossRate after a fixed label and chooses the icons by its value.
 */
package app.listener;

import com.calvemex.android.activity.WangluoceshiActivity;
import com.yby.v11.myviu.R;

public class PacketLossRunnable implements Runnable {

    public final NetworkTester tester;
    public final String lossRate;

    public PacketLossRunnable(NetworkTester tester, String text) {
        this.tester = tester;
        this.lossRate = text;
    }

    @Override
    public void run() {
        // Only the exact text "100%" counts as failure, and it also marks the network icon and
        // text as failed; "50%" or "100.0%" only sets the loss icon to right_wangluo.
        if (lossRate.equals("100%")) {
            WangluoceshiActivity.getNetworkIcon(tester.activity).setImageResource(R.drawable.error_wangluo);
            WangluoceshiActivity.getNetworkText(tester.activity).setText(R.string.lianwangshibai);
            WangluoceshiActivity.getLossIcon(tester.activity).setImageResource(R.drawable.error_wangluo);
        } else {
            WangluoceshiActivity.getLossIcon(tester.activity).setImageResource(R.drawable.right_wangluo);
        }
        WangluoceshiActivity.getLossText(tester.activity).setText("丢包率:" + lossRate);
    }
}
