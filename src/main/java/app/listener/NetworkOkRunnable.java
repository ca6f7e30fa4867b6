/*
 * Runnable that marks the network check as passed in WangluoceshiActivity, setting the network
 * icon to right_wangluo and the network text to the lianwangzhengchang string.
 */
package app.listener;

import com.calvemex.android.activity.WangluoceshiActivity;
import com.yby.v11.myviu.R;

public class NetworkOkRunnable implements Runnable {

    public final NetworkTester tester;

    public NetworkOkRunnable(NetworkTester tester) {
        this.tester = tester;
    }

    @Override
    public void run() {
        WangluoceshiActivity.getNetworkIcon(tester.activity).setImageResource(R.drawable.right_wangluo);
        WangluoceshiActivity.getNetworkText(tester.activity).setText(R.string.lianwangzhengchang);
    }
}
