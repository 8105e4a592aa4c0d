/*
 * Decodes an image file at reduced size, re-encodes it as JPEG and returns the bytes as one Base64
 * string. A first decode reads only the bounds, and the sample size is picked from them before any
 * pixels are loaded.
 */
package com.galvelor.publicexpress.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具
 */
public class ImageUtils {

    /**
     * 上传前图片的最长边不超过这么多像素
     */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    /**
     * 读取图片文件，缩小到最长边不超过 {@link #MAX_SIDE}、压成 JPEG，再转成 Base64 文本
     * （不换行，不带 "data:" 前缀）。在后台线程调用；读不出图片时返回 null。
     */
    public static String imgToBase64(Activity activity, String imgPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubling keeps the sample size a power of two. Example: side 4000 goes 1, 2, 4, since
        // 4000/2 = 2000 is still above 1280, giving a bitmap of about 1000x750.
        while (side / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        // The JPEG bytes are already in out, so the bitmap can be freed before the Base64 step.
        bitmap.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
