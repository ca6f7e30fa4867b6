package com.yby.v11.myviu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The run command (README): starts the launcher, or the screen named by -Dscreen with the extras of
 * -Dextras=key=value,key=int:1, lets it run a few seconds, prints its texts and writes target/preview/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class AppStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts the stubs/ content server and points MyApplication.dnsUrl at its /resolve?name= URL. */
    static void startServer() {
        com.calvemex.android.iptv.arb.film.MyApplication.dnsUrl = stub.server.ContentServer.dnsUrl();
    }

    @Test
    public void start() throws Exception {
        startServer();
        Context app = RuntimeEnvironment.getApplication();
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
        for (String kv : System.getProperty("extras", "").split(",")) {
            String[] p = kv.split("=", 2);
            if (p.length < 2) continue;
            if (p[1].startsWith("int:")) intent.putExtra(p[0], Integer.parseInt(p[1].substring(4)));
            else intent.putExtra(p[0], p[1]);
        }
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        for (int i = 0; i < 6; i++) { // the app's own threads run for real meanwhile
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + name + (activity.isFinishing() ? " (finishing)" : ""));
        printTexts(decor);
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) System.out.println("started: " + next.getComponent() + " " + next.getExtras());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/preview/" + cls.getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("preview: " + png.getAbsolutePath());
    }

    static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            System.out.println(at[0] + "," + at[1] + "\t" + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
