/*
 * Gates ApplyDeliverFirstActivity.openReadContact behind the READ_CONTACTS runtime permission.
 * openReadContactWithCheck calls it directly when the permission is held. Otherwise it stores a
 * pending request in a static field and either asks the activity to show a rationale or requests
 * the permission at once. The activity forwards its permission result to
 * onRequestPermissionsResult, which grants the pending request or calls deny or never, then clears
 * the field. The pending request holds the activity only weakly.
 */
package com.galvelor.publicexpress.ui.activity.applydeliver;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ApplyDeliverFirstActivityPermissionsDispatcher {

    private static final String[] PERMISSION_OPENREADCONTACT = new String[]{"android.permission.READ_CONTACTS"};

    private static final int REQUEST_OPENREADCONTACT = 0;

    /**
     * Single static slot, so a second check made before the result arrives replaces the first
     * pending request.
     */
    private static GrantableRequest PENDING_OPENREADCONTACT;

    private ApplyDeliverFirstActivityPermissionsDispatcher() {
    }

    static void openReadContactWithCheck(ApplyDeliverFirstActivity target, int requestCode) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENREADCONTACT)) {
            target.openReadContact(requestCode);
        } else {
            PENDING_OPENREADCONTACT = new OpenReadContactPermissionRequest(target, requestCode);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENREADCONTACT)) {
                // The activity receives the request itself; its proceed asks for the permission
                // and its cancel reports a denial.
                target.show(PENDING_OPENREADCONTACT);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_OPENREADCONTACT, REQUEST_OPENREADCONTACT);
            }
        }
    }

    static void onRequestPermissionsResult(ApplyDeliverFirstActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENREADCONTACT: {
                // Below target SDK 23 the grant array is not consulted; the permission is simply
                // checked and a missing one counts as denied.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENREADCONTACT)) {
                    target.deny();
                    break;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_OPENREADCONTACT != null) {
                        PENDING_OPENREADCONTACT.grant();
                    }
                } else {
                    // A refusal with no rationale to show is reported as never; a refusal that
                    // still warrants a rationale is reported as deny.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENREADCONTACT)) {
                        target.never();
                    } else {
                        target.deny();
                    }
                }
                // Cleared after every result for this request code, so a stale request cannot be
                // granted later.
                PENDING_OPENREADCONTACT = null;
                break;
            }
            default:
                break;
        }
    }

    private static final class OpenReadContactPermissionRequest implements GrantableRequest {

        private final WeakReference<ApplyDeliverFirstActivity> weakTarget;

        private final int requestCode;

        private OpenReadContactPermissionRequest(ApplyDeliverFirstActivity target, int requestCode) {
            this.weakTarget = new WeakReference<>(target);
            this.requestCode = requestCode;
        }

        @Override
        public void proceed() {
            ApplyDeliverFirstActivity target = weakTarget.get();
            // If the activity has already been collected, the request does nothing.
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_OPENREADCONTACT, REQUEST_OPENREADCONTACT);
        }

        @Override
        public void cancel() {
            ApplyDeliverFirstActivity target = weakTarget.get();
            if (target == null) return;
            target.deny();
        }

        @Override
        public void grant() {
            ApplyDeliverFirstActivity target = weakTarget.get();
            if (target == null) return;
            target.openReadContact(requestCode);
        }
    }
}
