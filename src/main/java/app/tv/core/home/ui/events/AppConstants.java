package app.tv.core.home.ui.events;

/**
 * The app's own broadcast actions.
 */
public class AppConstants {

    public static class BroadcastActions {
        // the update dialog asks MsgBroadcastReceiver to download an update
        public static final String updateAction = "com.calvemex.android.action.UPDATE";
        // a downloaded update is ready to install
        public static final String installAction = "com.calvemex.android.action.INSTALL";
    }
}
