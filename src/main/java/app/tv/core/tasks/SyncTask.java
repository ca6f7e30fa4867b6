package app.tv.core.tasks;

import com.calvemex.android.iptv.arb.film.MyApplication;

import cn.dolit.utils.common.DLString;

import app.net.AppConfig;
import app.net.http.prefs.PrefsUtil;

/**
 * Start-up task: the client IP saved by the last IP lookup, until this start's lookup answers.
 */
public class SyncTask implements Runnable {

    public final MyApplication application;

    public SyncTask(MyApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        String ip = (String) PrefsUtil.get(application, DLString.networkIP, "");
        if (!ip.isEmpty() && AppConfig.clientIp.isEmpty()) {
            AppConfig.clientIp = ip;
        }
    }
}
