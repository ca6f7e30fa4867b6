/*
 * Resolves every configured host name by querying MyApplication.dnsUrl followed by the name.
 * startResolution sends one query per name with a GoogleDnsCallback. The static helpers let the
 * callbacks update the counters. When the resolved count reaches the number of names, the handler
 * receives MSG_RESOLVED and a second round of queries starts with DnsResultCallback.
 */
package app.net;

import android.net.Uri;
import android.os.Handler;

import com.calvemex.android.iptv.arb.film.MyApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明：通过 DNS over HTTPS（MyApplication.dnsUrl + 域名）解析所有配置的域名，
 * 结果（Answer[0].data，如 127.0.0.1:8080）放入 AppConfig.hostAddresses；全部应答后通知 handler(3146514)，
 * 再解析一遍交给点量 P2P 引擎（DnsResultCallback）
 */
public class DnsResolver {

    public static final int MSG_RESOLVED = 3146514;

    /** 域名 -> 查询地址 */
    private final Map<String, String> hosts = new LinkedHashMap<>();
    private int resolvedCount = 0;
    private int p2pCount = 0;

    public DnsResolver() {
        String[] names = {AppConfig.primaryDnsHost, AppConfig.secondaryDnsHost, AppConfig.vodHost, AppConfig.fileHost,
                AppConfig.cjdlHost, AppConfig.authHost, AppConfig.tm1Host, Uri.parse(AppConfig.dnConfigUrl).getHost(),
                Uri.parse(AppConfig.backupDnConfigUrl).getHost(), Uri.parse(AppConfig.ipLookupUrl).getHost()};
        for (String name : names) {
            // A name configured twice is stored once, because map keys are unique, so hosts.size()
            // counts distinct names and that is the number of answers finishResolving waits for.
            hosts.put(name, MyApplication.dnsUrl + name);
        }
    }

    public void startResolution(Handler handler) {
        AppConfig.logMessage("step_1: DNS Parse Start " + hosts.keySet());
        for (Map.Entry<String, String> entry : hosts.entrySet()) {
            d.q.a.a_2.get(entry.getValue()).a(new GoogleDnsCallback(this, entry, handler));
        }
    }

    static void incrementResolvedCount(DnsResolver resolver) {
        resolver.resolvedCount++;
    }

    /** P2P 解析：记下这次应答并返回已应答数 */
    static int countP2pAnswer(DnsResolver resolver) {
        return ++resolver.p2pCount;
    }

    /** 所有域名都有应答（成功或失败）后通知 handler */
    static void finishResolving(DnsResolver resolver, Handler handler) {
        // Fires only when the count exactly equals the number of names, e.g. on the tenth of ten
        // answers. If fewer answers are counted, neither the message nor the second round happens.
        if (resolver.resolvedCount == resolver.hosts.size()) {
            AppConfig.logMessage("step_1: DNS Parse End " + AppConfig.hostAddresses);
            handler.sendEmptyMessage(MSG_RESOLVED);
            resolver.resolveForP2p();
        }
    }

    void resolveForP2p() {
        // One buffer and one name list are shared by every DnsResultCallback of this round.
        StringBuffer buffer = new StringBuffer();
        List<String> names = new ArrayList<>(hosts.keySet());
        for (String name : names) {
            d.q.a.a_2.get(hosts.get(name)).a(new DnsResultCallback(this, buffer, name, names));
        }
    }
}
