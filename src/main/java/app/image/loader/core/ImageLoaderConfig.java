package app.image.loader.core;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import app.image.loader.listener.ImageLoaderListener;

/**
 * Sets up Glide for the whole app: the listener hears every image load.
 */
public class ImageLoaderConfig {

    public ImageLoaderListener listener;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        public final ImageLoaderConfig config = new ImageLoaderConfig();

        public Builder setListener(ImageLoaderListener listener) {
            config.listener = listener;
            return this;
        }

        public ImageLoader build() {
            GlideBuilder glide = new GlideBuilder();
            if (config.listener != null) {
                glide.addGlobalRequestListener(config.listener);
                Glide.init(config.listener.context, glide);
            }
            return new ImageLoader(config);
        }
    }
}
