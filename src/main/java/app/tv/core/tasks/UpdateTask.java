/*
 * Start-up runnable that starts MsgService from the application context.
 */
package app.tv.core.tasks;

import android.content.Intent;

import com.calvemex.android.iptv.arb.film.MsgService;
import com.calvemex.android.iptv.arb.film.MyApplication;

/**
 * Start-up task: starts the update and app message service.
 */
public class UpdateTask implements Runnable {

    public final MyApplication application;

    public UpdateTask(MyApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        try {
            // A failed start, for example one refused under background-start limits on newer
            // Android, is printed and swallowed instead of reaching the caller.
            application.startService(new Intent(application, MsgService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
