/*
 * Runs ContentApi and ApiClient network calls against a local ContentServer. setUp starts the
 * server and maps the two DNS hosts and the file host to it through AppConfig.hostAddresses. Each
 * test starts asynchronous calls with an Answer callback, and Answer.await pumps the Robolectric
 * main looper until onSuccess or onFailure has stored a value. Encrypted replies are decrypted
 * with AesUtils, keyed by AppConfig.cachedIp, before their JSON is checked. Failure cases point
 * hosts at a port with no listener, or at an HttpServer that answers with empty bodies, and expect
 * err to be set.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.security.AesUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.ContentServer;

/** The network calls of ContentApi/ApiClient against the content-server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentApiTest {

    /**
     * Implements both callback interfaces so one object serves ContentApi and ApiClient calls. The
     * fields are volatile so a write from another thread is seen by the polling loop in await.
     */
    static class Answer implements ContentApi.ContentCallback, ApiClient.ResultCallback {
        volatile String ok, err;

        public void onSuccess(String message) {
            ok = message;
        }

        public void onFailure(String error) {
            // String.valueOf turns a null error into the text "null", so err is non-null after any
            // failure and await stops even when no message was given.
            err = String.valueOf(error);
        }

        /** idles the main looper (OkGo answers arrive there) until an answer or the time is up */
        Answer await(long ms) throws InterruptedException {
            // Ends on the first answer of either kind, or at the deadline, and returns this either
            // way. After a timeout, ok is still null, so a caller's parse or assertion fails.
            // await(5000) makes at most about 250 rounds of idle plus a 20 ms sleep.
            for (long end = System.currentTimeMillis() + ms; ok == null && err == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            return this;
        }
    }

    String server;

    @Before
    public void setUp() {
        // ContentServer.start returns the port. Mapping all three hosts sends DNS and file
        // requests to this server without real resolution.
        server = "127.0.0.1:" + ContentServer.start();
        for (String host : new String[]{AppConfig.primaryDnsHost, AppConfig.secondaryDnsHost, AppConfig.fileHost}) {
            AppConfig.hostAddresses.put(host, server);
        }
    }

    /**
     * Binds an ephemeral port and closes the socket at once, so the returned port almost surely
     * has no listener and connections to it are refused.
     */
    static int deadPort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    @Test
    public void revisionListAndDatesComeEncryptedWithTheCacheKey() throws Exception {
        Answer list = new Answer(), dates = new Answer();
        ContentApi.loadRevisionList(AppConfig.fileHost, false, "", list);
        ContentApi.loadRevisionDate(AppConfig.fileHost, false, "", dates);
        // The list arrives as ciphertext. Decrypting it with AppConfig.cachedIp must give a JSON
        // array whose first channel has a tvlist.
        JsonArray channels = JsonParser.parseString(AesUtils.aesDecrypt(list.await(5000).ok, AppConfig.cachedIp)).getAsJsonArray();
        assertTrue(channels.get(0).getAsJsonObject().has("tvlist"));
        JsonArray days = JsonParser.parseString(AesUtils.aesDecrypt(dates.await(5000).ok, AppConfig.cachedIp)).getAsJsonArray();
        // The first date must have the shape yyyy-MM-dd, e.g. "2024-05-01".
        assertTrue(days.get(0).getAsJsonObject().get("date").getAsString().matches("\\d{4}-\\d\\d-\\d\\d"));
    }

    @Test
    public void utcRevisionPostsTheEncryptedRequestAndGetsTheDay() throws Exception {
        Answer list = new Answer();
        ContentApi.loadRevisionList(AppConfig.fileHost, false, "", list);
        // Takes rid from the first programme of the first channel, so this test also depends on
        // loadRevisionList succeeding.
        String rid = JsonParser.parseString(AesUtils.aesDecrypt(list.await(5000).ok, AppConfig.cachedIp)).getAsJsonArray()
                .get(0).getAsJsonObject().getAsJsonArray("tvlist").get(0).getAsJsonObject().get("rid").getAsString();
        Answer day = new Answer();
        ContentApi.loadUtcRevision(day, "2024-05-01", rid);
        // Unlike the list and dates, this reply is parsed as JSON directly, without decryption.
        JsonObject reply = JsonParser.parseString(day.await(5000).ok).getAsJsonObject();
        assertEquals(0, reply.get("code").getAsInt());
        assertEquals("2024-05-01", reply.getAsJsonArray("data").get(0).getAsJsonObject().get("date").getAsString());
    }

    @Test
    public void liveListIsDecrypted() throws Exception {
        Answer live = new Answer();
        ContentApi.loadLiveListFile(AppConfig.fileHost, "US", live);
        // The answer is already plain JSON with code 0, so loadLiveListFile hands back decrypted
        // text.
        assertEquals(0, JsonParser.parseString(live.await(5000).ok).getAsJsonObject().get("code").getAsInt());
    }

    @Test
    public void liveListRetriesAFailingHostThenGivesUp() throws Exception {
        // Sends the file host to a closed port so every attempt fails.
        AppConfig.hostAddresses.put(AppConfig.fileHost, "127.0.0.1:" + deadPort());
        // Sets a retry budget of 3. The loop waits until maxRetry falls to 0, for at most 100
        // awaits of 50 ms. Then both counters must be back at 0, and only a failure may have been
        // reported.
        ContentApi.setMaxRetry(3);
        Answer live = new Answer();
        ContentApi.loadLiveListFile(AppConfig.fileHost, "US", live);
        for (int i = 0; i < 100 && ContentApi.maxRetry != 0; i++) {
            live.await(50);
        }
        assertEquals(0, ContentApi.maxRetry);
        assertEquals(0, ContentApi.retryCount);
        assertNull(live.ok);
        assertNotNull(live.err);
    }

    @Test
    public void fetchByUrlPostsToTheGivenUrl() throws Exception {
        Answer utc = new Answer(), missing = new Answer();
        // A POST to getutc must answer with digits only, and an unknown path must fail.
        ApiClient.fetchByUrl("http://" + server + "/api6/desktop/so/getutc", utc);
        ApiClient.fetchByUrl("http://" + server + "/nothing/here", missing);
        assertTrue(utc.await(5000).ok.matches("\\d+"));
        assertNotNull(missing.await(5000).err);
    }

    @Test
    public void emptyAnswersAndADeadServerFail() throws Exception {
        // Port 0 picks a free port. Every path gets status 200 with length -1, which in
        // com.sun.net.httpserver means no response body.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", ex -> {
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        empty.start();
        try {
            // Both DNS hosts point at the empty server, so loadAuthConfig and loadAppNewest
            // receive empty bodies, which must count as failures.
            AppConfig.hostAddresses.put(AppConfig.primaryDnsHost, "127.0.0.1:" + empty.getAddress().getPort());
            AppConfig.hostAddresses.put(AppConfig.secondaryDnsHost, "127.0.0.1:" + empty.getAddress().getPort());
            Answer auth = new Answer(), newest = new Answer();
            ContentApi.loadAuthConfig("x", auth);
            ContentApi.loadAppNewest(newest);
            assertNotNull(auth.await(5000).err);
            assertNotNull(newest.await(5000).err);
        } finally {
            // Stopped in finally so the port is released even when an assertion above fails.
            empty.stop(0);
        }
        // In the second phase, the secondary DNS host and the file host go to closed ports, while
        // the primary still names the stopped server. loadAppNewest must fail without calling
        // onSuccess, and the list and dates must fail too.
        AppConfig.hostAddresses.put(AppConfig.secondaryDnsHost, "127.0.0.1:" + deadPort());
        AppConfig.hostAddresses.put(AppConfig.fileHost, "127.0.0.1:" + deadPort());
        Answer down = new Answer(), list = new Answer(), dates = new Answer();
        ContentApi.loadAppNewest(down);
        ContentApi.loadRevisionList(AppConfig.fileHost, false, "", list);
        ContentApi.loadRevisionDate(AppConfig.fileHost, false, "", dates);
        assertNotNull(down.await(10000).err);
        assertNull(down.ok);
        assertNotNull(list.await(10000).err);
        assertNotNull(dates.await(10000).err);
    }
}
