/*
 * OkHttp callback for the client IP lookup: the body is parsed as JSON, and a non-empty "ip" field
 * becomes AppConfig.clientIp and is saved under DLString.networkIP, while failures are only
 * logged.
 */
package app.tv.core;

import com.calvemex.android.iptv.arb.film.MyApplication;

import cn.dolit.utils.common.DLString;

import app.net.AppConfig;
import app.net.http.prefs.PrefsUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The client IP lookup's answer ({"ip":...}): kept in AppConfig.clientIp and saved under DLString.networkIP.
 */
public class SearchQueryCallback implements Callback {

    public final MyApplication application;

    public SearchQueryCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        AppConfig.logMessage("step_ip: IP Lookup onFailure " + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // optString gives an empty string when the field is missing; a body that is not JSON
            // throws into the catch, leaving the earlier IP in place.
            String ip = new JSONObject(response.body().string()).optString("ip");
            if (!ip.isEmpty()) {
                AppConfig.clientIp = ip;
                PrefsUtil.saveString(application, DLString.networkIP, ip);
            }
        } catch (Exception e) {
            AppConfig.logMessage("step_ip: IP Lookup Parse Exception " + e.getMessage());
        }
    }
}
