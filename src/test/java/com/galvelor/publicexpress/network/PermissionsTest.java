package com.galvelor.publicexpress.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.widget.GridView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvelor.publicexpress.AppTest;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.ui.activity.MainActivity;
import com.galvelor.publicexpress.util.photopicker.PhotoPickActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The device id every request's userToken header carries (token + imei): MainActivity's
 * phone-state permission flow through its PermissionsDispatcher class and PermissionUtils; and
 * the photo picker's storage and camera grants through its own dispatcher.
 */
public class PermissionsTest extends AppTest {

    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;

    @Test
    public void grantGivesTheDeviceIdAndRefusalAFallbackId() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, false);
        MainActivity main = open(MainActivity.class);
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{PHONE}, asked.requestedPermissions);
        assertEquals("", GlobalApp.imei);

        // refused for good ("never ask again"): an id that needs no permission
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(GlobalApp.imei.isEmpty());

        Shadows.shadowOf(app).grantPermissions(PHONE);
        Shadows.shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("355000000000001");
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("355000000000001", GlobalApp.imei);
    }

    @Test
    public void rationaleAsksAgainAndDenialFallsBack() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, true);
        MainActivity main = open(MainActivity.class);
        assertNull(Shadows.shadowOf(main).getLastRequestedPermission());

        dialogSaying(main.getString(R.string.permission_read_phone_grant))
                .getActionButton(DialogAction.POSITIVE).performClick();
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{PHONE}, asked.requestedPermissions);

        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(GlobalApp.imei.isEmpty());
    }

    @Test
    public void photoPickerFollowsStorageAndCameraGrants() {
        Application app = RuntimeEnvironment.getApplication();
        String storage = Manifest.permission.READ_EXTERNAL_STORAGE;
        Shadows.shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(storage, true);
        Shadows.shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);

        // storage refused: the picker can't list photos and closes
        PhotoPickActivity refused = open(PhotoPickActivity.class);
        dialogSaying(refused.getString(R.string.ui_permission_storage_grant))
                .getActionButton(DialogAction.POSITIVE).performClick();
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(refused).getLastRequestedPermission();
        assertArrayEquals(new String[]{storage}, asked.requestedPermissions);
        refused.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertToast(refused.getString(R.string.ui_permission_storage_no));
        assertTrue(refused.isFinishing());

        // storage granted: the list shows, and its camera tile asks for the camera
        PhotoPickActivity picker = open(PhotoPickActivity.class);
        dialogSaying(picker.getString(R.string.ui_permission_storage_grant))
                .getActionButton(DialogAction.POSITIVE).performClick();
        asked = Shadows.shadowOf(picker).getLastRequestedPermission();
        Shadows.shadowOf(app).grantPermissions(storage);
        picker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        GridView grid = (GridView) picker.findViewById(R.id.gv_photo_pick);
        assertNotNull(grid.getAdapter());
        grid.performItemClick(null, 0, 0);
        dialogSaying(picker.getString(R.string.permission_camera_grant))
                .getActionButton(DialogAction.NEGATIVE).performClick();
        assertToast(picker.getString(R.string.permission_camera_no));
        assertFalse(picker.isFinishing());
    }

    private static MaterialDialog dialogSaying(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MaterialDialog && d.isShowing() && ((MaterialDialog) d).getContentView() != null
                    && text.equals(((MaterialDialog) d).getContentView().getText().toString())) {
                return (MaterialDialog) d;
            }
        }
        assertNotNull("no dialog saying " + text, null);
        return null;
    }
}
