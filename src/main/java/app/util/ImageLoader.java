package app.util;

import android.content.Context;
import android.widget.ImageView;

import d.e.a.b_2;
import d.e.a.g.g_2;

/**
 * Loads imageUrl into imageView through b_2, applying the given options.
 */
public class ImageLoader {

    public static void load2(Context context, String imageUrl, ImageView imageView, g_2 options) {
        b_2.ua(context).load(imageUrl).a(options).e(imageView);
    }
}
