/*
 * Shows the message as a short Toast; it needs a Looper thread, normally the UI thread.
 */
package app.tv.util.widget.message;

import android.content.Context;
import android.widget.Toast;

/**
 * 说明：屏幕上的短提示
 */
public class MessageUtil {

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
