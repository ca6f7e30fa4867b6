package app.player;

import com.calvemex.android.iptv.arb.film.MyApplication;

import java.util.Observable;
import java.util.Observer;

/**
 * Observer of the service manager's monitor: each check starts the TV engine if it is not there.
 */
public class PlayerInitCallback implements Observer {

    public final MyApplication application;

    public PlayerInitCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public void update(Observable observable, Object arg) {
        if (application != null && MyApplication.peekTvCore(application) == null) {
            application.initTvBus();
        }
    }
}
