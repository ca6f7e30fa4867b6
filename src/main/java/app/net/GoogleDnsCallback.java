/*
 * Stores the first answer of one DNS lookup for a host entry in two places. One is
 * AppConfig.hostAddresses, which the URL builders in ApiClient and ContentApi read; the other is
 * AppConfig.DnsCache.resolvedHosts. Each reply, success or error, calls incrementResolvedCount and
 * then finishResolving on the resolver with the handler. So both happen once per callback whether
 * or not parsing succeeds.
 */
package app.net;

import android.os.Handler;

import com.tencent.bugly.crashreport.CrashReport;

import d.q.a.b.c_2;

import okhttp3.Response;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class GoogleDnsCallback extends c_2 {

    private final DnsResolver resolver;
    private final Map.Entry<String, String> entry;
    private final Handler handler;

    public GoogleDnsCallback(DnsResolver resolver, Map.Entry<String, String> entry, Handler handler) {
        this.resolver = resolver;
        this.entry = entry;
        this.handler = handler;
    }

    @Override
    public void a(String body, okhttp3.Call request, Response response) {
        // The count is raised before parsing, so a malformed body is still counted toward
        // completion.
        DnsResolver.incrementResolvedCount(resolver);
        try {
            JSONObject obj = new JSONObject(body);
            JSONArray answerArray = obj.optJSONArray("Answer");
            JSONObject firstAnswer = new JSONObject(answerArray.get(0).toString());
            String resultData = firstAnswer.optString("data");
            // optString returns "" when data is missing, and that empty string is stored. The URL
            // builders treat empty as unresolved and fall back to the host name.
            AppConfig.hostAddresses.put(entry.getKey(), resultData);
            AppConfig.DnsCache.resolvedHosts.put(entry.getKey(), resultData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DnsResolver.finishResolving(resolver, handler);
    }

    @Override
    public void a(okhttp3.Call request, Response response, Exception error) {
        AppConfig.logMessage("step_1: Google DNS Parse onError");
        // Reports the failure to CrashReport with the host key in the message, then still counts
        // the entry so resolving can finish.
        CrashReport.postCatchedException(new Throwable("GoogleDNS访问失败" + entry.getKey()));
        DnsResolver.incrementResolvedCount(resolver);
        DnsResolver.finishResolving(resolver, handler);
    }
}
