/*
 * Handles the server's domain config answer. On success, a non-empty body is handed to the
 * activity's loadLocalDomainCache, then saved under the "domain" preference; an empty body is
 * ignored and any exception is only logged. On error, the inherited handling runs first, then the
 * message is logged.
 */
package app.newhome;

import android.text.TextUtils;

import com.calvemex.android.newhome.NewHomeV10Activity;

import app.net.AppConfig;
import app.net.http.prefs.PrefsUtil;
import d.q.a.b.c_2;
import okhttp3.Call;
import okhttp3.Response;

/**
 * The server's domain config (encrypted as loadLocalDomainCache decrypts it) goes into
 * AppConfig.hostAddresses and is cached under the "domain" pref for the next start.
 */
public class DomainCallback extends c_2 {

    public final NewHomeV10Activity activity;

    public DomainCallback(NewHomeV10Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String body, Call call, Response response) {
        AppConfig.logMessage("step_8: GetServer Domain Success " + body);
        if (TextUtils.isEmpty(body)) {
            return;
        }
        try {
            activity.loadLocalDomainCache(body);
            // Saved only after loading returns normally, so a body whose loading throws is never
            // cached.
            PrefsUtil.saveString(activity, "domain", body);
        } catch (Exception e) {
            AppConfig.logMessage("step_8: GetServer Domain Exception " + e.getMessage());
        }
    }

    @Override
    public void a(Call call, Response response, Exception e) {
        super.a(call, response, e);
        AppConfig.logMessage("step_8: GetServer Domain onError " + e.getMessage());
    }
}
