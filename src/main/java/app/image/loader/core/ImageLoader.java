package app.image.loader.core;

/**
 * The app's image loader: Glide, set up by ImageLoaderConfig.
 */
public class ImageLoader {

    public final ImageLoaderConfig config;

    public ImageLoader(ImageLoaderConfig config) {
        this.config = config;
    }
}
