/*
 * Start-up runnable that fills AppConfig.DeviceInfo with the device id, package name and version
 * name, and only then initialises ApiClient.
 */
package app.tv.core.tasks;

import com.calvemex.android.iptv.arb.film.MyApplication;

import app.net.ApiClient;
import app.net.AppConfig;
import app.util.common.helpers.DeviceUtil;

/**
 * Start-up task: this device's id, package and version into AppConfig.DeviceInfo, then the HTTP client.
 */
public class ConfigTask implements Runnable {

    public final MyApplication application;

    public ConfigTask(MyApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        AppConfig.DeviceInfo.userId = DeviceUtil.getDeviceId();
        AppConfig.DeviceInfo.packageName = application.getPackageName();
        try {
            String version = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
            // versionName can be null, and then the field keeps its previous value; a lookup error
            // is printed and likewise leaves the field unchanged.
            if (version != null) {
                AppConfig.DeviceInfo.versionName = version;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.init(application, false);
    }
}
