/*
 * Runnable that ClearCacheListener posts after clearing; it shows the str_clear string through
 * MessageUtil, using the listener's SettingActivity as host.
 */
package app.listener;

import com.calvemex.android.activity.SettingActivity;
import com.yby.v11.myviu.R;

import app.tv.util.widget.message.MessageUtil;

public class ClearCacheTask implements Runnable {

    public final ClearCacheListener listener;

    public ClearCacheTask(ClearCacheListener host) {
        listener = host;
    }

    @Override
    public void run() {
        MessageUtil.showMessage(SettingActivity.getActivity(listener.activity),
                listener.activity.getResources().getString(R.string.str_clear));
    }
}
