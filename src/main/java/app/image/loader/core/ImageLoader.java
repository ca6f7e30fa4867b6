package app.image.loader.core;

/**
 * The app's image loader: Glide, set up by ImageLoaderConfig.
 */
public class ImageLoader {
}
