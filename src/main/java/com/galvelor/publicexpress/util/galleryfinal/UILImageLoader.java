package com.galvelor.publicexpress.util.galleryfinal;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * GalleryFinal 的图片加载器，用 Universal-Image-Loader 显示相册里的本地图片
 * （ImageLoader 已在 GlobalApp.initImageLoader 中初始化）。
 */
public class UILImageLoader implements cn.finalteam.galleryfinal.ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView,
                             Drawable defaultDrawable, int width, int height) {
        // 相册缩略图直接从文件解码，不进内存/磁盘缓存；RGB_565 省内存
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(false)
                .cacheInMemory(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(defaultDrawable)
                .showImageForEmptyUri(defaultDrawable)
                .showImageOnFail(defaultDrawable)
                .build();
        // The target size lets the loader decode the file scaled toward width x height instead of
        // at full size.
        ImageSize imageSize = new ImageSize(width, height);
        // The default drawable is shown while loading, for an empty URI and on failure. Both
        // listener arguments are null, so no progress or completion is reported.
        ImageLoader.getInstance().displayImage("file://" + path, new ImageViewAware(imageView),
                options, imageSize, null, null);
    }

    @Override
    public void clearMemoryCache() {
        ImageLoader.getInstance().clearMemoryCache();
    }
}
