/*
 * Stand-in for GalleryFinal (cn.finalteam.galleryfinal 1.4.x, not served by any registry): opens
 * a picture picker and hands the picked pictures to a callback. Picking goes through the
 * platform's own picker and camera (see GalleryProxyActivity).
 */
package cn.finalteam.galleryfinal;

import android.content.Intent;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {

    /** Told the pictures picked for a request, or why picking failed. */
    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static CoreConfig coreConfig;
    private static int pendingRequestCode;
    private static OnHanlderResultCallback pendingCallback;

    private GalleryFinal() {
    }

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    static CoreConfig getCoreConfig() {
        return coreConfig;
    }

    /**
     * Lets the user pick up to {@code maxSize} pictures (or take one with the camera, when the
     * function config enables it). The callback gets them with {@code requestCode}; nothing is
     * called when the user backs out. A newer request replaces a pending one.
     */
    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        if (coreConfig == null) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "GalleryFinal.init has not been called");
            }
            return;
        }
        pendingRequestCode = requestCode;
        pendingCallback = callback;
        Intent intent = new Intent(coreConfig.getContext(), GalleryProxyActivity.class);
        intent.putExtra(GalleryProxyActivity.EXTRA_MAX_SIZE, maxSize);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        coreConfig.getContext().startActivity(intent);
    }

    static void deliverSuccess(List<PhotoInfo> photos) {
        OnHanlderResultCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onHanlderSuccess(pendingRequestCode, photos);
        }
    }

    static void deliverFailure(String message) {
        OnHanlderResultCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onHanlderFailure(pendingRequestCode, message);
        }
    }
}
