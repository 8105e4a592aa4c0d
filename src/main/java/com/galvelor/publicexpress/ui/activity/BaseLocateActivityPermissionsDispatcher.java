/*
 * Runs the activity's initLocationService2 only once the coarse location permission is held.
 * initLocationService2WithCheck calls it at once if the permission is granted. If a rationale is
 * due, it passes the activity a PermissionRequest to continue or cancel. Otherwise it asks the
 * system for the permission. The activity must forward its onRequestPermissionsResult here, where
 * request code 1 leads to initLocationService2, deny or never.
 */
package com.galvelor.publicexpress.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class BaseLocateActivityPermissionsDispatcher {
  private static final String[] PERMISSION_INITLOCATIONSERVICE2 = new String[] {
      
      "android.permission.ACCESS_COARSE_LOCATION"};

  /**
   * Request code that ties the system's permission result back to initLocationService2.
   */
  private static final int REQUEST_INITLOCATIONSERVICE2 = 1;
  private BaseLocateActivityPermissionsDispatcher() {
  }

  static void initLocationService2WithCheck(BaseLocateActivity target) {
      if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITLOCATIONSERVICE2)) {
          target.initLocationService2();
      } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITLOCATIONSERVICE2)) {
          target.show(new InitLocationService2PermissionRequest(target));
      } else {
          ActivityCompat.requestPermissions(target, PERMISSION_INITLOCATIONSERVICE2, REQUEST_INITLOCATIONSERVICE2);
      }
  }

  static void onRequestPermissionsResult(BaseLocateActivity target, int requestCode, int[] grantResults) {
      switch (requestCode) {
      case REQUEST_INITLOCATIONSERVICE2:
          // For apps targeting below API 23, grantResults is not used; the current permission
          // state is checked, and deny is reported if the permission is missing.
          if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_INITLOCATIONSERVICE2)) {
              target.deny();
              return;
          }
          if (PermissionUtils.verifyPermissions(grantResults)) {
              target.initLocationService2();
          } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_INITLOCATIONSERVICE2)) {
              target.never();
          } else {
              target.deny();
          }
          break;
      default:
          break;
      }
  }

  /**
   * Holds the activity weakly so that a pending rationale does not keep it alive; both callbacks
   * do nothing once the activity is gone.
   */
  private static final class InitLocationService2PermissionRequest implements PermissionRequest {
    private final WeakReference<BaseLocateActivity> weakTarget;

    private InitLocationService2PermissionRequest(BaseLocateActivity target) {
      this.weakTarget = new WeakReference<BaseLocateActivity>(target);
    }

    @Override
    public void proceed() {
      BaseLocateActivity target = weakTarget.get();
      if (target == null) {
    	  return;
      }
      ActivityCompat.requestPermissions(target, PERMISSION_INITLOCATIONSERVICE2, REQUEST_INITLOCATIONSERVICE2);
    }

    @Override
    public void cancel() {
    	BaseLocateActivity target = weakTarget.get();
      if (target == null) return;
      target.deny();
    }
  }
}
