/*
 * Drives the person-centre screens against the backend: editing the profile behind a password
 * check, uploading an avatar after a gallery pick and a crop, the empty list of deliverer reviews,
 * and the two-step deliverer application through to approval, plus a re-application after a
 * rejection. Each test signs in a fresh account, acts on the real views and dialogs, and checks
 * the outcome both on screen and through direct API calls. Replies from the picker and crop
 * screens are faked with receiveResult, and the helpers at the end wait for intents, pick dialog
 * rows and write small JPEG files.
 */
package com.galvelor.publicexpress.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.ui.activity.MainActivity;
import com.galvelor.publicexpress.ui.activity.applydeliver.ApplyDeliverFirstActivity;
import com.galvelor.publicexpress.ui.activity.applydeliver.ApplyDeliverSecondActivity;
import com.galvelor.publicexpress.ui.activity.information.AccountInformationActivity;
import com.galvelor.publicexpress.ui.activity.information.DeliverCommentListActivity;
import com.galvelor.publicexpress.ui.activity.order.deliver.FindOrderToolTabActivity;
import com.galvelor.publicexpress.util.SharedPrefsUtil;
import com.galvelor.publicexpress.util.photopicker.bean.ImageInfo;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/** Jobs H1-H3: the person centre (edit, avatar), my deliverer reviews, applying as deliverer. */
public class AccountTest extends HomeCase {

    @Test
    public void editsProfileAfterPasswordCheck() {
        String token = signIn();
        SharedPrefsUtil.putString("pwd_pwd_member", "1"); // as the login screen leaves it
        AccountInformationActivity info = open(AccountInformationActivity.class);
        waitForText(info, R.id.account_phone, phone(token));
        // The edit menu first asks for the password in a dialog; the second attempt types into the
        // same dialog reference captured before.
        menu(info, R.id.action_edit);
        MaterialDialog verify = (MaterialDialog) ShadowDialog.getLatestDialog();
        verify.getInputEditText().setText("wrong1");
        verify.getActionButton(DialogAction.POSITIVE).performClick();
        waitForToast(text(R.string.login_password_error));
        // A wrong password leaves the profile fields locked.
        assertFalse(info.findViewById(R.id.account_family_name).isEnabled());
        menu(info, R.id.action_edit);
        verify.getInputEditText().setText("secret1");
        verify.getActionButton(DialogAction.POSITIVE).performClick();
        // The fields unlock only after the password check comes back, so the test waits instead of
        // checking at once.
        waitFor(enabled(info, R.id.account_family_name));
        type(info, R.id.account_family_name, "Li");
        type(info, R.id.account_first_name, "Ming");
        type(info, R.id.account_email, "not-an-email");
        // Pressing edit while the fields are unlocked saves them; a malformed email is refused on
        // the spot, which is why this toast is asserted without waiting.
        menu(info, R.id.action_edit);
        assertToast(text(R.string.acc_info_email_invalid));
        type(info, R.id.account_email, "ming@example.com");
        menu(info, R.id.action_edit);
        waitForToast(text(R.string.acc_edit_info_success));
        // The saved values are read back from the backend, and after a successful save the fields
        // are locked again.
        JsonObject res = api(token, "accountInfo").getAsJsonObject("res");
        assertEquals("Li", res.get("familyName").getAsString());
        assertEquals("Ming", res.get("firstName").getAsString());
        assertEquals("ming@example.com", res.get("email").getAsString());
        assertFalse(info.findViewById(R.id.account_family_name).isEnabled());
    }

    @Test
    public void uploadsCroppedAvatar() throws Exception {
        String token = signIn();
        AccountInformationActivity info = open(AccountInformationActivity.class);
        waitForText(info, R.id.account_phone, phone(token));
        click(info, R.id.head_pic);
        pickItem(1); // from the gallery
        ShadowActivity shadow = Shadows.shadowOf(info);
        // The gallery's reply is faked with a file URI pointing to a small JPEG written into the
        // cache directory.
        Intent pick = nextForResult(shadow);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg("picked.jpg"))));
        // The app then starts a crop screen that carries an EXTRA_OUTPUT URI; the test writes the
        // cropped picture to that path itself and returns the same URI, as a crop screen would.
        Intent crop = nextForResult(shadow);
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeJpeg(new File(out.getPath()));
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, out));
        // The upload finishes in the background; it counts as done once the account's head picture
        // is a path under upload/, and that path must match what the backend has stored.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String head = GlobalApp.accountInfo.getHeadPic();
                return head != null && head.startsWith("upload/");
            }
        });
        assertEquals(GlobalApp.accountInfo.getHeadPic(),
                api(token, "accountInfo").getAsJsonObject("res").get("headPic").getAsString());
    }

    @Test
    public void listsMyDelivererReviews() {
        String token = signIn();
        AccountInformationActivity info = open(AccountInformationActivity.class);
        waitForText(info, R.id.account_phone, phone(token));
        click(info, R.id.rl_deliver_comment);
        DeliverCommentListActivity list = follow(info, DeliverCommentListActivity.class);
        // A new deliverer has no reviews yet: the list turns from its progress to its empty view.
        final EasyRecyclerView rv = (EasyRecyclerView) list.findViewById(R.id.easyRecyclerView);
        // waitFor fails the test after about ten seconds if the empty view never becomes visible.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rv.getEmptyView().getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void appliesAsDelivererInTwoStepsAndIsApproved() throws Exception {
        String token = signIn();
        String phone = phone(token);
        AccountInformationActivity info = open(AccountInformationActivity.class);
        waitForText(info, R.id.account_phone, phone);
        click(info, R.id.rl_deliver_info);
        ApplyDeliverFirstActivity first = follow(info, ApplyDeliverFirstActivity.class);
        // The form is waited for because it is not visible right after the screen opens.
        waitFor(visible(first, R.id.rl_content));
        // Pressing next with empty fields is refused at once with a toast, before any request is
        // made.
        click(first, R.id.tv_next);
        assertToast(text(R.string.common_tip_inpu_not_allow_empty));
        type(first, R.id.et_first_name, "Ming");
        type(first, R.id.et_family_name, "Li");
        // Sex is chosen from the first row of a list dialog, and the nation from the list inside a
        // dialog with a custom view.
        click(first, R.id.rl_sex);
        pickItem(0);
        click(first, R.id.rl_nation);
        ListView nations = (ListView) ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView()
                .findViewById(R.id.lv_nationality);
        nations.performItemClick(null, 0, 0);
        type(first, R.id.et_address, "1 Main St");
        type(first, R.id.et_arm_user, "Wang");
        type(first, R.id.et_arm_phone, "13900000000");
        ((CheckBox) first.findViewById(R.id.cb_ins_1)).setChecked(true);
        click(first, R.id.tv_next);
        // Step two is started for a result, so its intent is taken from the for-result queue and
        // opened by hand.
        Intent step2 = nextForResult(Shadows.shadowOf(first));
        ApplyDeliverSecondActivity second = open(ApplyDeliverSecondActivity.class, step2);
        click(second, R.id.rl_cert);
        pickItem(0);
        type(second, R.id.et_identity, "ID123456");
        // Each of the three card slots opens a photo picker; the faked reply carries an ArrayList
        // of ImageInfo under the key data, one photo per slot.
        int[] slots = {R.id.fl_container_1, R.id.fl_container_2, R.id.fl_container_3};
        for (int i = 0; i < 3; i++) {
            click(second, slots[i]);
            Intent pick = nextForResult(Shadows.shadowOf(second));
            ArrayList<ImageInfo> photos = new ArrayList<>();
            photos.add(new ImageInfo(jpeg("card" + i + ".jpg").getPath()));
            Shadows.shadowOf(second).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", photos));
        }
        click(second, R.id.btn_submit);
        // After submitting, the test waits until a showing MaterialDialog has content equal to the
        // submitted-and-waiting string; an earlier dialog may still be the latest one, so each
        // condition is checked in turn.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof MaterialDialog
                        && ShadowDialog.getLatestDialog().isShowing()
                        && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView() != null
                        && text(R.string.apply_deliver_info_has_benn_submit_wait).equals(
                        ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
            }
        });
        clickDialog(DialogAction.POSITIVE);
        // Confirming the dialog leads back to the first step, which now shows the waiting notice.
        ApplyDeliverFirstActivity pending = follow(second, ApplyDeliverFirstActivity.class);
        waitForText(pending, R.id.tv_notify, text(R.string.apply_deliver_info_has_benn_submit_wait));
        // The backend reports the pending application with ret 12 and keeps the family name and
        // identity that were typed in.
        JsonObject app = api(token, "getDeliverInfo");
        assertEquals(12, app.get("ret").getAsInt());
        assertEquals("Li", app.getAsJsonObject("res").get("familyName").getAsString());
        assertEquals("ID123456", app.getAsJsonObject("res").get("identity").getAsString());

        // Approval is done on the server side; reopening the first step then shows the
        // congratulation text and sets deliver to 1 in the account info.
        assertTrue(server.reviewDeliverer(phone, true));
        ApplyDeliverFirstActivity approved = open(ApplyDeliverFirstActivity.class);
        waitForText(approved, R.id.tv_notify, text(R.string.apply_deliver_congratulate_already));
        assertEquals(1, GlobalApp.accountInfo.getDeliver());
        // The started-activity queue is emptied so that waitForIntent on the new main screen sees
        // only what that screen starts.
        while (Shadows.shadowOf(approved).getNextStartedActivity() != null) {
            // passes over what the earlier screens started
        }
        MainActivity main = open(MainActivity.class);
        // An approved deliverer sees the order-taking row instead of the apply row.
        assertEquals(View.GONE, main.findViewById(R.id.rl_apply).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_rece_plan).getVisibility());
        click(main, R.id.rl_receive_order);
        // Intents without a component are skipped until the one naming the order hall screen
        // arrives.
        Intent hall = waitForIntent(main);
        while (hall.getComponent() == null) {
            hall = waitForIntent(main);
        }
        assertEquals(FindOrderToolTabActivity.class.getName(), hall.getComponent().getClassName());
    }

    @Test
    public void reappliesAfterRejectionKeepingTheStoredSexAndIdType() {
        final String token = signIn();
        // The first application goes straight to the API with sex 2 and idType 3 and is then
        // rejected, so the screens afterwards work only from what they load from the backend.
        api(token, "applyDeliverInfo", "nation", "CA", "address", "1 Main St", "firstName", "Ming",
                "familyName", "Li", "sex", "2", "idType", "3", "identity", "ID123456", "armUser", "Wang",
                "armPhone", "13900000000", "cardPic1", "f1", "cardPic2", "f2", "cardPic3", "f3");
        assertTrue(server.reviewDeliverer(phone(token), false));
        AccountInformationActivity info = open(AccountInformationActivity.class);
        waitForText(info, R.id.account_phone, phone(token));
        click(info, R.id.rl_deliver_info);
        ApplyDeliverFirstActivity first = follow(info, ApplyDeliverFirstActivity.class);
        waitFor(visible(first, R.id.rl_content));
        ((CheckBox) first.findViewById(R.id.cb_ins_1)).setChecked(true);
        click(first, R.id.tv_next);
        ApplyDeliverSecondActivity second = open(ApplyDeliverSecondActivity.class, nextForResult(Shadows.shadowOf(first)));
        // The test changes neither the certificate type nor the photos, so the submit must send
        // the stored values back.
        click(second, R.id.btn_submit);
        // The submit is finished once the backend again reports ret 12; then the stored sex and
        // idType must still be 2 and 3.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return api(token, "getDeliverInfo").get("ret").getAsInt() == 12;
            }
        });
        JsonObject res = api(token, "getDeliverInfo").getAsJsonObject("res");
        assertEquals("2", res.get("sex").getAsString());
        assertEquals("3", res.get("idType").getAsString());
    }

    /* ---------------- helpers ---------------- */

    private static String phone(String token) {
        // Reads the account's phone from the backend using its token.
        return api(token, "accountInfo").getAsJsonObject("res").get("phone").getAsString();
    }

    /** Picks a row of the list dialog now showing. */
    private static void pickItem(int position) {
        // Expects the latest dialog to be a showing list dialog; the row view is built from its
        // adapter, so the click goes through the dialog's own item handler, with the position also
        // used as the id.
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ListView list = d.getListView();
        d.onItemClick(list, list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Waits for a start-for-result that names a component, or that has an action other than a
     * permission request; each poll takes one entry off the queue, so permission requests are
     * consumed and skipped.
     */
    private static Intent nextForResult(final ShadowActivity shadow) {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ShadowActivity.IntentForResult r = shadow.getNextStartedActivityForResult();
                // next[0] is overwritten on every poll, so only the accepted intent is returned.
                next[0] = r == null ? null : r.intent;
                return r != null && r.intent.getComponent() != null || r != null && r.intent.getAction() != null
                        && !r.intent.getAction().contains("REQUEST_PERMISSIONS");
            }
        });
        return next[0];
    }

    /**
     * Builds a waitFor condition that looks the view up again on each poll.
     */
    private static Callable<Boolean> enabled(final Activity a, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.findViewById(id).isEnabled();
            }
        };
    }

    private static Callable<Boolean> visible(final Activity a, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.findViewById(id).getVisibility() == View.VISIBLE;
            }
        };
    }

    /** A small photo file, as the gallery or camera would hand over. */
    private static File jpeg(String name) throws Exception {
        // The file is written into the app's cache directory so the app can read it back by path.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        writeJpeg(f);
        return f;
    }

    private static void writeJpeg(File f) throws Exception {
        // mkdirs covers a crop output path whose folder does not exist yet.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A blank 40x30 bitmap compressed to JPEG at quality 90 gives a real image file that
            // can be decoded.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
