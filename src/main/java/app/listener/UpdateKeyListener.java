package app.listener;

import android.util.Log;
import android.view.KeyEvent;

import com.calvemex.android.activity.IndexActivity;

import app.security.StbAuthRequester;
import app.tv.util.dialog.BaseDialog;

public class UpdateKeyListener implements BaseDialog.OnKeyListener {

    public final UpdateCallback listener;

    public final boolean forced;

    public UpdateKeyListener(UpdateCallback host, boolean forced) {
        listener = host;
        this.forced = forced;
    }

    @Override
    public boolean onKey(BaseDialog dialog, KeyEvent event) {
        // Back key on an optional update skips it and continues with authorization
        if (!forced && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() != KeyEvent.ACTION_UP) {
            // Reached only for a non-forced dialog on the first Back press (repeat 0) that is not
            // a key-up.
            IndexActivity.setUpdating(listener.activity, false);
            Log.e("AAAA", "back取消本次升级");
            IndexActivity.setAuthRequester(listener.activity, new StbAuthRequester(IndexActivity.getHandler(listener.activity), listener.activity));
            IndexActivity.getAuthRequester(listener.activity).startAuth();
        }
        // Returns false even after Back is handled, so the event is never reported as consumed.
        return false;
    }
}
