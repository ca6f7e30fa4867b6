package com.yby.v11.myviu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The run command (README): -Dscreen=CLASS (else the launcher), -Dextras=key=value,key=int:1. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class AppStart {

    public static void main(String[] args) {
        JUnitCore.main(AppStart.class.getName());
    }

    /** Starts the stubs/ content server and points MyApplication.dnsUrl at its /resolve?name= URL; a screen started
     *  directly skips the launcher's DNS step, so the hosts are resolved here as the launcher does (and the live
     *  list loaded as the home does, for the live player). */
    static void startServer() throws Exception {
        com.calvemex.android.iptv.arb.film.MyApplication.dnsUrl = stub.server.ContentServer.dnsUrl();
        com.live.TestLiveActivity.streamUrl = "http://127.0.0.1:" + stub.server.ContentServer.start() + "/stream/master.m3u8";
        if (System.getProperty("screen", "").isEmpty()) return;
        new app.net.DnsResolver().startResolution(new android.os.Handler(Looper.getMainLooper()));
        await(() -> app.net.AppConfig.hostAddresses.containsKey(app.net.AppConfig.fileHost));
        if (!System.getProperty("screen").equals(com.live.palyer.MyPlayerActivity.class.getName())) return;
        // the live player plays from the live list the home's live page loads
        androidx.fragment.app.FragmentActivity home = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, app.home.callback.TitleContract.newInstance("2222")).commitNow();
        await(() -> !com.calvemex.android.iptv.arb.film.MyApplication.getInstance().liveList.isEmpty());
    }

    /** runs the main looper and its clock (answers arrive there) until the condition holds or 5 s are up */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void start() throws Exception {
        // frames only as the clock moves, so endless animators let the run end; Robolectric then hands each frame to
        // the first Choreographer made, which must be the main thread's (players make their own on other threads)
        android.view.Choreographer.getInstance();
        ShadowChoreographer.setPaused(true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0)); // any stream plays 2 s
        startServer();
        android.content.Context app = RuntimeEnvironment.getApplication();
        String screen = System.getProperty("screen", "");
        Intent intent = screen.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, screen);
        String name = intent.getComponent().getClassName();
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(name + " is not in the build yet (see the excludes in pom.xml)");
        }
        for (String[] kv : java.util.Arrays.stream(System.getProperty("extras", "").split(",(?=\\w+=)")).map(s -> s.split("=", 2))
                .filter(kv -> kv.length == 2).toArray(String[][]::new)) {
            kv[1] = kv[1].replace("{base}", stub.server.ContentServer.base());
            if (kv[1].startsWith("int:")) intent.putExtra(kv[0], Integer.parseInt(kv[1].substring(4)));
            else if (kv[1].matches("[\\w.]+(\\[])?:[\\[{].*")) { // CLASS:{json} an object, CLASS[]:[json] a list
                String[] type = kv[1].split(":", 2);
                boolean list = type[0].endsWith("[]");
                Class<?> of = Class.forName(type[0].replace("[]", ""));
                Object value = new com.google.gson.Gson().fromJson(type[1], list ? java.lang.reflect.Array.newInstance(of, 0).getClass() : of);
                intent.putExtra(kv[0], list ? new java.util.ArrayList<>(java.util.Arrays.asList((Object[]) value)) : (java.io.Serializable) value);
            }
            else intent.putExtra(kv[0], kv[1]);
        }
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        for (int i = 0; i < 180; i++) { // a frame at a time (animations run on); the app's own threads run meanwhile
            if (i % 30 == 0) Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + name + (activity.isFinishing() ? " (finishing)" : ""));
        print(decor);
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) System.out.println("started: " + next.getComponent() + " " + next.getExtras());
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/preview/" + cls.getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("preview: " + png);
    }

    static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            System.out.println(at[0] + "," + at[1] + "\t" + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
