/*
 * Guards the contact-reading action with a runtime READ_CONTACTS check. openReadContactWithCheck
 * runs the action at once when the permission is held; otherwise it stores a pending request, then
 * either shows the fragment's rationale or asks the system directly. The fragment must forward its
 * permission results to onRequestPermissionsResult, which grants the pending request or reports
 * deny or never, then clears it.
 */
package com.galvelor.publicexpress.ui.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class CreateOrder1Fragment2PermissionsDispatcher {

    private static final int REQUEST_OPENREADCONTACT = 4;

    /**
     * Static, so one pending request is shared by all fragments; a second check made before the
     * first result arrives replaces it.
     */
    private static GrantableRequest PENDING_OPENREADCONTACT;

    private CreateOrder1Fragment2PermissionsDispatcher() {
    }

    static void openReadContactWithCheck(CreateOrder1Fragment2 target, int requestCode) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENREADCONTACT)) {
            target.openReadContact(requestCode);
        } else {
            // The caller's requestCode travels inside the pending request and reaches
            // openReadContact on grant; it is not the code sent to the system.
            PENDING_OPENREADCONTACT = new OpenReadContactPermissionRequest(target, requestCode);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_OPENREADCONTACT)) {
                target.show(PENDING_OPENREADCONTACT);
            } else {
                target.requestPermissions(PERMISSION_OPENREADCONTACT, REQUEST_OPENREADCONTACT);
            }
        }
    }

    static void onRequestPermissionsResult(CreateOrder1Fragment2 target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENREADCONTACT:

                // For targets below API 23 the grant results are not relied on; the held
                // permission is checked directly and its absence counts as a denial.
                if ((PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENREADCONTACT))) {
                    target.deny();
                    break;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_OPENREADCONTACT != null) {
                        PENDING_OPENREADCONTACT.grant();
                    }
                } else {
                    // After a refusal, no rationale being due usually means the user chose not to
                    // be asked again, so never is called instead of deny.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_OPENREADCONTACT)) {
                        target.never();
                    } else {
                        target.deny();
                    }
                }

                PENDING_OPENREADCONTACT = null;
                break;
            default:
                break;
        }
    }

    private final static String[] PERMISSION_OPENREADCONTACT = new String[]{"android.permission.READ_CONTACTS"};

    private static final class OpenReadContactPermissionRequest implements GrantableRequest {

        /**
         * Weak so a pending request does not keep a destroyed fragment alive; each callback does
         * nothing once it is gone.
         */
        private final WeakReference<CreateOrder1Fragment2> weakTarget;

        private final int requestCode;

        private OpenReadContactPermissionRequest(CreateOrder1Fragment2 target, int requestCode) {
            this.weakTarget = new WeakReference<>(target);
            this.requestCode = requestCode;
        }

        @Override
        public void proceed() {
            CreateOrder1Fragment2 target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(CreateOrder1Fragment2PermissionsDispatcher.PERMISSION_OPENREADCONTACT, REQUEST_OPENREADCONTACT);
        }

        @Override
        public void cancel() {
            CreateOrder1Fragment2 target = weakTarget.get();
            if (target == null) return;
            target.deny();
        }

        @Override
        public void grant() {
            CreateOrder1Fragment2 target = weakTarget.get();
            if (target == null) return;
            target.openReadContact(requestCode);
        }
    }
}
