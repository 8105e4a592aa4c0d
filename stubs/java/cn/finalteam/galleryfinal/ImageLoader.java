/*
 * Stand-in for GalleryFinal's ImageLoader (cn.finalteam.galleryfinal 1.4.x, not served by any
 * registry): the image-loading bridge an app hands to CoreConfig.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Loads pictures into image views for the gallery. The app's implementation wraps its own image
 * library.
 */
public interface ImageLoader extends Serializable {

    /**
     * Shows the picture at {@code path} (a local file path) in {@code imageView}, decoded to about
     * {@code width} x {@code height}, with {@code defaultDrawable} until it is ready.
     */
    void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable,
                      int width, int height);

    void clearMemoryCache();
}
