/*
 * Exercises the runtime-permission flows of two screens under Robolectric. MainActivity asks for
 * phone state: on a grant it sets GlobalApp.imei from the device id, and on a refusal it sets a
 * non-empty id. PhotoPickActivity asks for storage before listing photos and for the camera before
 * taking one. Each test sets the shadow package manager's rationale flag, opens the screen, then
 * answers the recorded request by passing the shadow's own request code and permissions back to
 * onRequestPermissionsResult. Explanation dialogs are found by their text through dialogSaying and
 * answered by clicking their buttons.
 */
package com.galvelor.publicexpress.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.widget.GridView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvelor.publicexpress.AppTest;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.ui.activity.MainActivity;
import com.galvelor.publicexpress.util.photopicker.PhotoPickActivity;
import com.galvelor.publicexpress.util.photopicker.bean.ImageInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The device id every request's userToken header carries (token + imei): MainActivity's
 * phone-state permission flow through its PermissionsDispatcher class and PermissionUtils; and
 * the photo picker's storage and camera grants through its own dispatcher.
 */
public class PermissionsTest extends AppTest {

    /**
     * The tests compare each recorded request against a one-element array holding this permission.
     */
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;

    /**
     * With no rationale due, opening MainActivity requests the permission at once and imei starts
     * empty. A denial gives a non-empty id, and a later grant replaces it with the exact shadowed
     * device id.
     */
    @Test
    public void grantGivesTheDeviceIdAndRefusalAFallbackId() {
        Application app = RuntimeEnvironment.getApplication();
        // With false, the dispatcher skips the explanation dialog and requests straight away, so
        // getLastRequestedPermission below is already set.
        Shadows.shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, false);
        MainActivity main = open(MainActivity.class);
        // The shadow keeps the last requestPermissions call. Its code and array are passed back
        // unchanged, so the activity's result handler matches its own request.
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{PHONE}, asked.requestedPermissions);
        // Nothing is set before an answer arrives.
        assertEquals("", GlobalApp.imei);

        // refused for good ("never ask again"): an id that needs no permission
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(GlobalApp.imei.isEmpty());

        // The grant is recorded on the shadow application, so a permission check during the
        // callback passes, and the shadowed TelephonyManager returns the set id.
        Shadows.shadowOf(app).grantPermissions(PHONE);
        Shadows.shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("355000000000001");
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Getting this exact value shows the granted path reads the telephony device id, not the
        // fallback.
        assertEquals("355000000000001", GlobalApp.imei);
    }

    /**
     * With a rationale due, nothing is requested on open. The explanation dialog comes first, its
     * positive button makes the request, and a denial still leaves a non-empty id.
     */
    @Test
    public void rationaleAsksAgainAndDenialFallsBack() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, true);
        MainActivity main = open(MainActivity.class);
        // Null proves the request waits for the user to accept the explanation.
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
        // Both flags are true, so each permission first shows an explanation dialog the test can
        // find by its text.
        Shadows.shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(storage, true);
        Shadows.shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);

        // storage refused: the picker can't list photos and closes
        PhotoPickActivity refused = open(PhotoPickActivity.class);
        dialogSaying(refused.getString(R.string.ui_permission_storage_grant))
                .getActionButton(DialogAction.POSITIVE).performClick();
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(refused).getLastRequestedPermission();
        assertArrayEquals(new String[]{storage}, asked.requestedPermissions);
        // A storage denial is fatal for the picker: it toasts and finishes, checked on the next
        // two lines.
        refused.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertToast(refused.getString(R.string.ui_permission_storage_no));
        assertTrue(refused.isFinishing());

        // storage granted: the list shows, and its camera tile asks for the camera
        PhotoPickActivity picker = open(PhotoPickActivity.class);
        dialogSaying(picker.getString(R.string.ui_permission_storage_grant))
                .getActionButton(DialogAction.POSITIVE).performClick();
        asked = Shadows.shadowOf(picker).getLastRequestedPermission();
        // Storage is granted on the shadow before the result is delivered, so the picker's check
        // while loading the list passes.
        Shadows.shadowOf(app).grantPermissions(storage);
        picker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        GridView grid = (GridView) picker.findViewById(R.id.gv_photo_pick);
        assertNotNull(grid.getAdapter());
        // Position 0 is the tile that starts the camera flow. Because the camera rationale flag is
        // true, the flow first shows its explanation.
        grid.performItemClick(null, 0, 0);
        dialogSaying(picker.getString(R.string.permission_camera_grant))
                .getActionButton(DialogAction.NEGATIVE).performClick();
        assertToast(picker.getString(R.string.permission_camera_no));
        assertFalse(picker.isFinishing());
    }

    @Test
    public void cameraPhotoReachesAPickerRecreatedMeanwhile() throws Exception {
        // Both permissions are granted up front, so tapping the tile leads straight to the capture
        // intent with no dialogs.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Registers Media under the MediaStore authority, so the picker's provider call resolves
        // inside Robolectric.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        ActivityController<PhotoPickActivity> screen = Robolectric.buildActivity(PhotoPickActivity.class).setup();
        ((GridView) screen.get().findViewById(R.id.gv_photo_pick)).performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(screen.get()).getNextStartedActivityForResult();
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The camera app takes its time: the picker is recreated, then the photo is written.
        PhotoPickActivity picker = screen.recreate().get();
        // Directories are created first, then an empty file is written at the promised path, as a
        // camera app would leave it.
        photo.getParentFile().mkdirs();
        new FileOutputStream(photo).close();
        // The data intent is null, so the picker must rely on the path it chose itself.
        Shadows.shadowOf(picker).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        assertTrue(picker.isFinishing());
        ArrayList<?> result = (ArrayList<?>) Shadows.shadowOf(picker).getResultIntent()
                .getSerializableExtra(PhotoPickActivity.EXTRA_RESULT);
        assertEquals("file://" + photo.getAbsolutePath(), ((ImageInfo) result.get(0)).path);
    }

    /** The device's media provider, which scans the file a camera is to write: it keeps its file address. */
    public static class Media extends ContentProvider {
        @Override public Bundle call(String method, String path, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return scanned;
        }
        /**
         * Returning true marks the provider as loaded. The remaining operations return null or 0
         * because the test relies only on call.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /**
     * Scans every dialog Robolectric recorded as shown and returns the first MaterialDialog still
     * showing whose content text equals text exactly, skipping those without a content view. If
     * none matches, assertNotNull on null fails with the text in its message, so the final return
     * null is never reached by a passing test.
     */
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
