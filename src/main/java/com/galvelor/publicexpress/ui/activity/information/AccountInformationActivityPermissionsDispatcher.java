/*
 * Gates opening the camera in AccountInformationActivity on the CAMERA runtime permission.
 * openCameraWithCheck opens the camera at once if the permission is held. If the system says a
 * rationale is due, it hands the activity a request object through show(). Otherwise it asks for
 * the permission with request code 2. The activity must pass its permission results to
 * onRequestPermissionsResult, which turns code 2 into openCamera, never or deny.
 */
package com.galvelor.publicexpress.ui.activity.information;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AccountInformationActivityPermissionsDispatcher {
    private static final int REQUEST_OPENCAMERA = 2;
    private static final String[] PERMISSION_OPENCAMERA = new String[]{"android.permission.CAMERA"};

    private AccountInformationActivityPermissionsDispatcher() {
    }

    static void openCameraWithCheck(AccountInformationActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENCAMERA)) {
            target.openCamera();
        } else if(PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENCAMERA)) {
            target.show(new AccountInformationActivityPermissionsDispatcher.OpenCameraPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_OPENCAMERA, 2);
        }

    }

    static void onRequestPermissionsResult(AccountInformationActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case 2:
                // Below target SDK 23 the grant array is not consulted; the permission actually
                // held decides, and lacking it counts as a plain denial.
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
            default:
        }
    }

    private static final class OpenCameraPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale does not keep the activity alive; once it is
         * collected, proceed and cancel do nothing.
         */
        private final WeakReference<AccountInformationActivity> weakTarget;

        private OpenCameraPermissionRequest(AccountInformationActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            AccountInformationActivity target = (AccountInformationActivity)this.weakTarget.get();
            if(target != null) {
                // Uses the same request code 2, so the result lands in the same case of
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(target, AccountInformationActivityPermissionsDispatcher.PERMISSION_OPENCAMERA, 2);
            }

        }

        public void cancel() {
            AccountInformationActivity target = (AccountInformationActivity)this.weakTarget.get();
            if(target != null) {
                target.deny();
            }

        }
    }
}
