/*
 * Follows the update path from IndexActivity's dialog. The ok button broadcasts updateAction, the
 * receiver downloads the APK from ContentServer into the files dir and broadcasts installAction
 * with install_path, and an ACTION_VIEW install then starts through the FileProvider. Before each
 * test, FileProvider's static cache is cleared and version 2.0.0 is offered through
 * IndexActivityTest.offerUpdate; after each test the default upgrade file is restored. The tests
 * cover a fresh download, an APK already present, and a package name that would put the file
 * outside the files dir.
 */
package com.calvemex.android.broadcast;

import static com.calvemex.android.player.BaseVideoViewActivityTest.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import app.net.AppConfig;
import app.tv.core.home.ui.events.AppConstants;
import app.util.common.helpers.FileHash;

import com.calvemex.android.activity.IndexActivity;
import com.calvemex.android.activity.IndexActivityTest;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.yby.v11.myviu.R;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.ContentServer;

/** The update dialog's broadcast downloads the APK from the content-server stand-in through okdownload and installs it. */
@RunWith(RobolectricTestRunner.class)
public class MsgBroadcastReceiverTest {

    IndexActivity activity;

    /**
     * Broadcasts sent through the application so far, in order, so the last one is the newest.
     */
    List<Intent> sent() {
        return shadowOf(activity.getApplication()).getBroadcastIntents();
    }

    Intent last() {
        return sent().get(sent().size() - 1);
    }

    /** handed over as the file provider's content link, which the installer may read */
    void installStarted(File apk) {
        Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The URI is built from the package's fileprovider authority, the "update" path and the
        // file name. The read-permission flag lets the installer open it.
        assertEquals("content://" + activity.getPackageName() + ".fileprovider/update/" + apk.getName(), install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Before
    public void offerUpdate() throws Exception {
        // the provider keeps the folders of the first test's files dir; each test has its own
        Field folders = FileProvider.class.getDeclaredField("sCache");
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
        // Offers an optional update so the launcher in each test shows the dialog.
        IndexActivityTest.offerUpdate(false);
    }

    /** the launcher's update dialog, its update button pressed */
    Intent update() throws Exception {
        // Resetting the DNS URL and the host map makes the launcher resolve hosts, check for
        // updates and show the dialog.
        MyApplication.dnsUrl = ContentServer.dnsUrl();
        AppConfig.hostAddresses.clear();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_ok).performClick();
        // Returns the updateAction broadcast that the ok button sent.
        return last();
    }

    @After
    public void noUpdate() {
        ContentServer.upgradeFile = "upgrade.json";
    }

    @Test
    public void updateDownloadsTheApkAndInstallsIt() throws Exception {
        Intent update = update();
        await(() -> AppConstants.BroadcastActions.installAction.equals(last().getAction()));
        // The download is saved as <package>_V2.0.0.apk in the files dir. install_path must name
        // it, and its hash must match the md5 in the update broadcast.
        File apk = new File(activity.getFilesDir(), activity.getPackageName() + "_V2.0.0.apk");
        assertEquals(apk.getAbsolutePath(), last().getStringExtra("install_path"));
        assertEquals(update.getStringExtra("md5"), FileHash.compute(apk));
        shadowOf(Looper.getMainLooper()).idle();
        installStarted(apk);
        activity.msgReceiver.actionButton.performClick(); // the popup's button installs again
        installStarted(apk);
    }

    @Test
    public void theSameApkAlreadyThereIsInstalledAtOnce() throws Exception {
        // Writes the server's APK under the name the receiver builds, so its md5 matches. The
        // install then starts without a download, and popupWindow stays null.
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "com.yby.v11.myviu_V2.0.0.apk");
        try (InputStream in = new URL("http://127.0.0.1:" + ContentServer.start() + "/update/app.apk").openStream()) {
            Files.write(apk.toPath(), in.readAllBytes());
        }
        update();
        shadowOf(Looper.getMainLooper()).idle();
        installStarted(apk);
        assertNull(activity.msgReceiver.popupWindow); // nothing downloaded
    }

    long installs() {
        return sent().stream().filter(i -> AppConstants.BroadcastActions.installAction.equals(i.getAction())).count();
    }

    @Test
    public void aFileNameLeavingTheFolderIsRejected() throws Exception {
        Intent update = update();
        await(() -> installs() == 1);
        // Resends the update with pkgname "../" and version "evil". Joined as pkgname + "_" +
        // version + ".apk", this gives "../_evil.apk", a path in the parent of the files dir.
        activity.sendBroadcast(new Intent(update).putExtra("pkgname", "../").putExtra("version", "evil"));
        // Waits at most 100 rounds of 20 ms. The install count must stay at 1, and no file may
        // appear in the parent of the files dir.
        for (int i = 0; i < 100 && installs() == 1; i++) { // a download would end well within this
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(new File(activity.getFilesDir().getParentFile(), "_evil.apk").exists());
        assertEquals(1, installs());
    }
}
