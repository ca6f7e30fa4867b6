/*
 * Builds the app's image loader: a Builder collects an optional listener, and build() registers it
 * with Glide as a global request listener and initializes Glide with the listener's context.
 * Without a listener, Glide is left untouched and a bare ImageLoader is still returned.
 */
package app.image.loader.core;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import app.image.loader.listener.ImageLoaderListener;

/**
 * Sets up Glide for the whole app: the listener hears every image load.
 */
public class ImageLoaderConfig {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        public ImageLoaderListener listener;

        public Builder setListener(ImageLoaderListener listener) {
            this.listener = listener;
            return this;
        }

        public ImageLoader build() {
            GlideBuilder glide = new GlideBuilder();
            if (listener != null) {
                glide.addGlobalRequestListener(listener);
                Glide.init(listener.context, glide);
            }
            return new ImageLoader();
        }
    }
}
