/*
 * Measures connectivity to the primary API host. run() takes that host's address from
 * AppConfig.hostAddresses, or the host name when none is stored, and opens count TCP connections
 * with a 2-second timeout each. The result rows are posted to the main thread through handler. The
 * connected and delay rows are posted only when at least one connection succeeded; the loss row is
 * posted every time.
 */
package app.listener;

import android.os.Handler;
import android.os.Looper;

import com.calvemex.android.activity.WangluoceshiActivity;

import app.net.AppConfig;
import app.util.TextCheck;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Network test: connects to the content server (its resolved address, as requests use it) a few times,
 * then posts the connected, delay and loss rows to the screen.
 */
public class NetworkTester implements Runnable {

    public final WangluoceshiActivity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int count = 4;

    public NetworkTester(WangluoceshiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String host = AppConfig.primaryDnsHost;
        String address = TextCheck.isEmpty(AppConfig.hostAddresses.get(host)) ? host : AppConfig.hostAddresses.get(host);
        int colon = address.lastIndexOf(':');
        String ip = colon < 0 ? address : address.substring(0, colon);
        int port = colon < 0 ? 80 : Integer.parseInt(address.substring(colon + 1));
        int received = 0;
        long total = 0;
        for (int i = 0; i < count; i++) {
            long start = System.nanoTime();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(ip, port), 2000);
                total += System.nanoTime() - start;
                received++;
            } catch (Exception e) {
                AppConfig.logMessage("network test: " + address + " " + e);
            }
        }
        if (received > 0) {
            handler.post(new NetworkOkRunnable(this));
            // The delay is the average over successful connects only, in whole milliseconds: 3
            // successes totalling 120,000,000 ns give "40ms".
            handler.post(new DelayRunnable(this, total / received / 1000000 + "ms"));
        }
        // Integer percentage of failed connects, truncated: with count 4 and 3 successes,
        // (4-3)*100/4 gives "25%".
        handler.post(new PacketLossRunnable(this, (count - received) * 100 / count + "%"));
    }
}
