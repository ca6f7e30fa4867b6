/*
 * Handler that hides its ControlBar on every message, ignoring what, arg and obj.
 */
package app.video.control;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public class PlayerHandler extends Handler {

    public final ControlBar controlBar;

    public PlayerHandler(ControlBar controlBar) {
        this.controlBar = controlBar;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        controlBar.setVisibility(View.GONE);
    }
}
