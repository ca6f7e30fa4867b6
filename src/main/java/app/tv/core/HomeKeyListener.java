package app.tv.core;

import com.calvemex.android.iptv.arb.film.MyApplication;

import app.tv.core.download.Downloader;

/**
 * Home key pressed: the app goes to the background, so the TV engine stops (it restarts when a channel
 * is played again).
 */
public class HomeKeyListener implements Downloader.Listener {

    public final MyApplication application;

    public HomeKeyListener(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onHomePressed() {
        if (MyApplication.peekTvCore(application) != null) {
            MyApplication.peekTvCore(application).stop();
        }
    }
}
