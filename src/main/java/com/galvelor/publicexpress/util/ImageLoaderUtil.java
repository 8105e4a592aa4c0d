/*
 * Loads images into ImageViews through one shared Universal Image Loader instance, mostly from
 * server-relative paths joined to the configured base URL, using the app's shared display options.
 * The user's avatar path is read from shared preferences, with a bundled placeholder when none is
 * stored.
 */
package com.galvelor.publicexpress.util;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.Constants;
import com.galvelor.publicexpress.common.URLConstants;

public class ImageLoaderUtil {

    private static ImageLoader imageLoader = ImageLoader.getInstance();

    public static void displayImage(ImageView imageView, String url) {
        try {
            // url is a relative path added to the base URL; load errors are printed instead of
            // thrown.
            imageLoader.displayImage(URLConstants.getBaseUrl() + url, imageView, Constants.displayImageOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void displayImage(ImageView imageView, String url, ImageLoadingListener loadingListener) {
        // Same prefixing without the try/catch, so exceptions reach the caller.
        imageLoader.displayImage(URLConstants.getBaseUrl() + url, imageView, Constants.displayImageOptions, loadingListener);
    }

    public static void displayImageFromHttp(ImageView imageView, String url) {
        // Expects a complete URL; nothing is prefixed.
        imageLoader.displayImage(url, imageView, Constants.displayImageOptions);
    }

    public static void displayDefaultHeadPic(ImageView imageView) {
        imageView.setImageResource(R.mipmap.icon_head_img);
    }

    public static void displayUserHeadPick(ImageView imageView) {

        String imageUrl = SharedPrefsUtil.getString("account_headPic", null);

        // A null or empty stored path shows the placeholder.
        if (TextUtils.isEmpty(imageUrl)) {
            displayDefaultHeadPic(imageView);
        }else{
            displayImage(imageView,imageUrl);
        }
    }


    public static void displayDiskImage(ImageView imageView, Uri uri) {
        // Loads a local URI as given, using the loader's default options.
        imageLoader.displayImage(uri.toString(), imageView);
    }

    public static void cancelDisplay(ImageView imageView) {
        imageLoader.cancelDisplayTask(imageView);
    }
}
