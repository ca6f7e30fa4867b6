/*
 * Checks that DnsResolver, given MyApplication.dnsUrl, fills AppConfig.hostAddresses for every
 * configured host. resolve clears the map and starts resolution with a main-looper Handler that
 * records each message's what value. It then pumps the looper until the first message arrives or
 * about 250 rounds pass.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calvemex.android.iptv.arb.film.MyApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.ContentServer;

/** Domain parse: every configured host through MyApplication.dnsUrl into AppConfig.hostAddresses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DnsResolverTest {

    /**
     * Message codes in the order the handler received them.
     */
    final List<Integer> told = new ArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            told.add(msg.what);
        }
    };

    void resolve() throws InterruptedException {
        AppConfig.hostAddresses.clear();
        new DnsResolver().startResolution(handler);
        // At most 250 rounds of idle plus a 20 ms sleep, so about five seconds or more before
        // giving up.
        for (int i = 0; i < 250 && told.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void everyHostMapsToTheServer() throws Exception {
        MyApplication.dnsUrl = ContentServer.dnsUrl();
        resolve();
        // The first message must be MSG_RESOLVED. Any other code, or none at all, fails here
        // before the mapping is checked.
        assertEquals(DnsResolver.MSG_RESOLVED, (int) told.get(0));
        String server = "127.0.0.1:" + ContentServer.start();
        for (String host : new String[]{AppConfig.primaryDnsHost, AppConfig.secondaryDnsHost, AppConfig.vodHost,
                AppConfig.fileHost, AppConfig.cjdlHost, AppConfig.authHost, AppConfig.tm1Host, "dn1.tvapp.example"}) {
            assertEquals(host, server, AppConfig.hostAddresses.get(host));
        }
    }
}
