package app.listener;

import com.calvemex.android.activity.WangluoceshiActivity;
import com.yby.v11.myviu.R;

public class NetworkOkRunnable implements Runnable {

    public final NetworkTester listener;

    public NetworkOkRunnable(NetworkTester listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Marks the network row as connected, with the right_wangluo icon and the
        // lianwangzhengchang text.
        WangluoceshiActivity.getNetworkIcon(listener.activity).setImageResource(R.drawable.right_wangluo);
        WangluoceshiActivity.getNetworkText(listener.activity).setText(R.string.lianwangzhengchang);
    }
}
