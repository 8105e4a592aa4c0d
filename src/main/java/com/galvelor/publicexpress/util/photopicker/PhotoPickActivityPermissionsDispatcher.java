/*
 * Gates three PhotoPickActivity actions behind Android runtime permissions: initListView and
 * initLoader need READ_EXTERNAL_STORAGE, and openCamera needs CAMERA. Each WithCheck method does
 * one of three things: runs the action at once if the permission is held, hands the activity a
 * PermissionRequest to show a rationale it can proceed or cancel, or requests the permission with
 * its own code. The activity must forward onRequestPermissionsResult here, where the code picks
 * the action to run or the deny or never callback. Storage requests report through show2, deny2
 * and never2, camera requests through show, deny and never.
 */
package com.galvelor.publicexpress.util.photopicker;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PhotoPickActivityPermissionsDispatcher {
    /**
     * Request codes 6, 7 and 8 identify the three actions in onRequestPermissionsResult and must
     * stay distinct.
     */
    private static final int REQUEST_INITLISTVIEW = 6;

    private static final String[] PERMISSION_INITLISTVIEW = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};

    private static final int REQUEST_INITLOADER = 7;

    private static final String[] PERMISSION_INITLOADER = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * Holds the pending initLoader call with its index across the asynchronous request. Only one
     * can be pending, so a second call before the result replaces the first.
     */
    private static GrantableRequest PENDING_INITLOADER;

    private static final int REQUEST_OPENCAMERA = 8;

    private static final String[] PERMISSION_OPENCAMERA = new String[]{"android.permission.CAMERA"};

    /**
     * Not instantiable; all entry points are static.
     */
    private PhotoPickActivityPermissionsDispatcher() {

    }

    static void initListViewWithCheck(PhotoPickActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSION_INITLISTVIEW)) {
            target.initListView();
        } else if(PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITLISTVIEW)) {
            target.show2(new PhotoPickActivityPermissionsDispatcher.InitListViewPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_INITLISTVIEW, REQUEST_INITLISTVIEW);
        }
    }

    /**
     * Unlike the other two actions this one takes an argument, so the request is stored before
     * asking, which lets grant() replay initLoader(index) later.
     */
    static void initLoaderWithCheck(PhotoPickActivity target, int index) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSION_INITLOADER)) {
            target.initLoader(index);
        } else {
            PhotoPickActivityPermissionsDispatcher.PENDING_INITLOADER = new PhotoPickActivityPermissionsDispatcher.InitLoaderPermissionRequest(target, index);
            if(PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITLOADER)) {
                target.show2(PhotoPickActivityPermissionsDispatcher.PENDING_INITLOADER);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_INITLOADER, REQUEST_INITLOADER);
            }
        }
    }

    static void openCameraWithCheck(PhotoPickActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENCAMERA)) {
            target.openCamera();
        } else if(PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
            target.show(new PhotoPickActivityPermissionsDispatcher.OpenCameraPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
        }
    }

    /**
     * requestCode picks the action; an unknown code matches no case and does nothing.
     */
    static void onRequestPermissionsResult(PhotoPickActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
        case REQUEST_INITLISTVIEW:
            // For a target SDK below 23 the grant results are not consulted; only the actual
            // permission check decides, and a missing permission means deny2.
            if(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_INITLISTVIEW)) {
                target.deny2();
                return;
            }

            if(PermissionUtils.verifyPermissions(grantResults)) {
                target.initListView();
            } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITLISTVIEW)) {
                target.never2();
            } else {
                target.deny2();
            }
            break;
        case REQUEST_INITLOADER:
            if(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_INITLOADER)) {
                target.deny2();
                return;
            }

            if(PermissionUtils.verifyPermissions(grantResults)) {
                // The null check covers a result arriving with no stored request, since the field
                // is static and cleared after each result.
                if(PhotoPickActivityPermissionsDispatcher.PENDING_INITLOADER != null) {
                    PhotoPickActivityPermissionsDispatcher.PENDING_INITLOADER.grant();
                }
            } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITLOADER)) {
                target.never2();
            } else {
                target.deny2();
            }

            // Cleared after every outcome, granted or not, so a later result cannot replay this
            // index.
            PhotoPickActivityPermissionsDispatcher.PENDING_INITLOADER = null;
            break;
        case REQUEST_OPENCAMERA:
            if(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENCAMERA)) {
                target.deny();
                return;
            }

            if(PermissionUtils.verifyPermissions(grantResults)) {
                target.openCamera();
            } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
                target.never();
            } else {
                target.deny();
            }
        }

    }

    /**
     * Rationale callbacks for initListView: proceed issues the permission request again and cancel
     * reports deny2.
     */
    private static final class InitListViewPermissionRequest implements PermissionRequest {
        /**
         * A weak reference keeps the request from holding the activity reachable; each method does
         * nothing once the activity has been collected.
         */
        private final WeakReference<PhotoPickActivity> weakTarget;

        private InitListViewPermissionRequest(PhotoPickActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            PhotoPickActivity target = (PhotoPickActivity)this.weakTarget.get();
            if(target != null) {
                ActivityCompat.requestPermissions(target, PhotoPickActivityPermissionsDispatcher.PERMISSION_INITLISTVIEW, REQUEST_INITLISTVIEW);
            }

        }

        public void cancel() {
            PhotoPickActivity target = (PhotoPickActivity)this.weakTarget.get();
            if(target != null) {
                target.deny2();
            }

        }
    }

    private static final class InitLoaderPermissionRequest implements GrantableRequest {
        private final WeakReference<PhotoPickActivity> weakTarget;
        private final int index;

        private InitLoaderPermissionRequest(PhotoPickActivity target, int index) {
            this.weakTarget = new WeakReference(target);
            this.index = index;
        }

        public void proceed() {
            PhotoPickActivity target = (PhotoPickActivity)this.weakTarget.get();
            if(target != null) {
                ActivityCompat.requestPermissions(target, PhotoPickActivityPermissionsDispatcher.PERMISSION_INITLOADER, REQUEST_INITLOADER);
            }

        }

        public void cancel() {
            PhotoPickActivity target = (PhotoPickActivity)this.weakTarget.get();
            if(target != null) {
                target.deny2();
            }

        }

        /**
         * Called from onRequestPermissionsResult after a grant to run the deferred initLoader with
         * the stored index.
         */
        public void grant() {
            PhotoPickActivity target = (PhotoPickActivity)this.weakTarget.get();
            if(target != null) {
                target.initLoader(this.index);
            }

        }
    }

    /**
     * Camera counterpart of the rationale request; cancel reports through deny rather than deny2.
     */
    private static final class OpenCameraPermissionRequest implements PermissionRequest {
        private final WeakReference<PhotoPickActivity> weakTarget;

        private OpenCameraPermissionRequest(PhotoPickActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            PhotoPickActivity target = (PhotoPickActivity)this.weakTarget.get();
            if(target != null) {
                ActivityCompat.requestPermissions(target, PhotoPickActivityPermissionsDispatcher.PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA);
            }

        }

        public void cancel() {
            PhotoPickActivity target = (PhotoPickActivity)this.weakTarget.get();
            if(target != null) {
                target.deny();
            }

        }
    }
}
