/*
 * Guards MainActivity's getIMEI behind the READ_PHONE_STATE runtime permission. getIMEIWithCheck
 * calls getIMEI at once if the permission is granted. Otherwise it either hands the activity a
 * request object so a rationale can be shown first, or asks the system directly with request code
 * 3. The activity must forward its permission results to onRequestPermissionsResult, which routes
 * the answer for code 3 to getIMEI, deny or never and ignores every other code.
 */
package com.galvelor.publicexpress.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
  private static final int REQUEST_GETIMEI = 3;

  private static final String[] PERMISSION_GETIMEI = new String[] {"android.permission.READ_PHONE_STATE"};

  private MainActivityPermissionsDispatcher() {
  }

  static void getIMEIWithCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETIMEI)) {
      target.getIMEI();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETIMEI)) {
        target.show(new GetIMEIPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_GETIMEI, REQUEST_GETIMEI);
      }
    }
  }

  static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETIMEI:
      // When the target SDK is below 23, the held permission is checked directly. If it is
      // missing, this counts as a denial whatever grantResults contains.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_GETIMEI)) {
        target.deny();
        return;
      }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.getIMEI();
        } else {
          // After a denial, if no rationale should be shown, the system will not ask again, so
          // never is called instead of deny.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETIMEI)) {
            target.never();
          } else {
            target.deny();
          }
        }
      break;
      default:
      break;
    }
  }

  private static final class GetIMEIPermissionRequest implements PermissionRequest {
    /**
     * The activity is held weakly so a pending rationale does not keep it alive. proceed and
     * cancel do nothing once it has been collected.
     */
    private final WeakReference<MainActivity> weakTarget;

    private GetIMEIPermissionRequest(MainActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_GETIMEI, REQUEST_GETIMEI);
    }

    @Override
    public void cancel() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      target.deny();
    }
  }
}
