package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads imageUrl into imageView through Glide, applying the given options.
 */
public class ImageLoader {

    public static void load(Context context, String imageUrl, ImageView imageView, RequestOptions options) {
        Glide.with(context).load(imageUrl).apply(options).into(imageView);
    }
}
