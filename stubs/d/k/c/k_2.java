package d.k.c;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.calvemex.android.iptv.arb.film.MyApplication;

/**
 * Stand-in for an unserved toast helper (mangled d.k.c.k_2): a short toast on the main thread, from any
 * thread.
 */
public class k_2 {

    public static void a(final String text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(MyApplication.getInstance(), text, Toast.LENGTH_SHORT).show());
    }
}
