/*
 * Gates the gallery-opening action behind a runtime CAMERA permission check. openGalleryWithCheck
 * calls openGallery directly when the permission is held; otherwise it keeps a pending request
 * carrying the count, then shows the fragment's rationale or asks the system. Results forwarded to
 * onRequestPermissionsResult under code 5 either grant that request or end in deny or never, and
 * the pending slot is cleared.
 */
package com.galvelor.publicexpress.ui.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class CreateOrder2Fragment2PermissionsDispatcher {

    private static final int REQUEST_OPENGALLERY = 5;

    /**
     * One static slot for all instances; a new check made before the previous result arrives
     * overwrites it.
     */
    private static GrantableRequest PENDING_OPENGALLERY;

    private CreateOrder2Fragment2PermissionsDispatcher() {
    }

    static void openGalleryWithCheck(CreateOrder2Fragment2 target, int count) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENGALLERY)) {
            target.openGallery(count);
        } else {
            // count is stored so the grant path calls openGallery with the same value the caller
            // passed.
            PENDING_OPENGALLERY = new OpenGalleryPermissionRequest(target, count);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_OPENGALLERY)) {
                target.show(PENDING_OPENGALLERY);
            } else {
                target.requestPermissions(PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY);
            }
        }
    }

    static void onRequestPermissionsResult(CreateOrder2Fragment2 target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENGALLERY:

                // For targets below API 23 the grant results are not relied on; the permission is
                // read directly and deny is called if it is absent.
                if ((PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENGALLERY))) {
                    target.deny();
                    break;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_OPENGALLERY != null) {
                        PENDING_OPENGALLERY.grant();
                    }
                } else {
                    // No rationale due after a refusal signals the do-not-ask-again choice, so
                    // never is reported; otherwise deny.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_OPENGALLERY)) {
                        target.never();
                    } else {
                        target.deny();
                    }
                }

                PENDING_OPENGALLERY = null;
                break;
            default:
                break;
        }
    }

    private final static String[] PERMISSION_OPENGALLERY = new String[]{"android.permission.CAMERA"};

    private static final class OpenGalleryPermissionRequest implements GrantableRequest {

        /**
         * Weak reference lets the fragment be collected while a request is pending; proceed,
         * cancel and grant then return quietly.
         */
        private final WeakReference<CreateOrder2Fragment2> weakTarget;

        private final int count;

        private OpenGalleryPermissionRequest(CreateOrder2Fragment2 target, int count) {
            this.weakTarget = new WeakReference<>(target);
            this.count = count;
        }

        @Override
        public void proceed() {
            CreateOrder2Fragment2 target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(CreateOrder2Fragment2PermissionsDispatcher.PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY);
        }

        @Override
        public void cancel() {
            CreateOrder2Fragment2 target = weakTarget.get();
            if (target == null) return;
            target.deny();
        }

        @Override
        public void grant() {
            CreateOrder2Fragment2 target = weakTarget.get();
            if (target == null) return;
            target.openGallery(count);
        }
    }
}
