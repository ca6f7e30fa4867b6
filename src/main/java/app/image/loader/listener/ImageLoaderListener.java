/*
 * Logs each failed Glide load through AppConfig.logMessage, with the model and the exception
 * message when there is one. Every load is left to continue to its target. ImageLoaderConfig reads
 * the context field to initialize Glide.
 */
package app.image.loader.listener;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.net.AppConfig;

/**
 * Hears every Glide load of the app: failures are logged, nothing is consumed.
 */
public class ImageLoaderListener implements RequestListener<Object> {

    public final Context context;

    public ImageLoaderListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        AppConfig.logMessage("image load failed: " + model + " " + (e == null ? "" : e.getMessage()));
        // Returning false leaves the failure to Glide, so the target's own error handling still
        // runs.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
