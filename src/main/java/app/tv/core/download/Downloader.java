/*
 * Broadcast receiver that, once start() registers it for the close-system-dialogs action, calls
 * its listener's onHomePressed whenever the reason extra is "homekey". The listener can be set
 * before or after start.
 */
package app.tv.core.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Watches the Home key (system dialogs closed for "homekey") and tells its listener.
 */
public class Downloader extends BroadcastReceiver {

    public interface Listener {
        void onHomePressed();
    }

    public final Context context;
    public Listener listener;

    public Downloader(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // From Android 13, a receiver registered at runtime must declare its export flag; this one
        // is exported because the system sends this broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other reasons, such as recent apps, are ignored, as is any broadcast that arrives while
        // no listener is set.
        if ("homekey".equals(intent.getStringExtra("reason")) && listener != null) {
            listener.onHomePressed();
        }
    }
}
