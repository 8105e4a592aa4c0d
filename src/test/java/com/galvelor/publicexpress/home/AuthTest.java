/*
 * Walks the account flows end to end against the backend: registering with an SMS code from the
 * home screen, refusing bad registration and login input, logging out and back in, confirming a
 * new device by SMS code, resetting a forgotten password and changing the login password. Each
 * test starts from a fresh phone number, fills in forms, taps through the real screens and follows
 * each screen they start. Results are confirmed by toasts, by GlobalApp's static token and by
 * direct API calls, such as a login that sends the MD5 of the new password.
 */
package com.galvelor.publicexpress.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.ui.activity.MainActivity;
import com.galvelor.publicexpress.ui.activity.auth.CheckCodeFirstActivity;
import com.galvelor.publicexpress.ui.activity.auth.ForgetPwdActivity;
import com.galvelor.publicexpress.ui.activity.auth.LoginActivity;
import com.galvelor.publicexpress.ui.activity.auth.LoginPwdActivity;
import com.galvelor.publicexpress.ui.activity.auth.RegisterActivity;
import com.galvelor.publicexpress.ui.activity.common.CommonSuccessActivity;
import com.galvelor.publicexpress.ui.activity.information.AccountInformationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

/** Jobs A5-A10: log in, new device, register, reset and change the password, log out. */
public class AuthTest extends HomeCase {

    @Test
    public void registersWithSmsCodeFromHomeAndLandsLoggedIn() {
        String phone = newPhone();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_person_center);
        // With no token, the person-centre entry leads to the login screen.
        LoginActivity login = followFromHome(main, LoginActivity.class);
        click(login, R.id.tv_sign_up);
        RegisterActivity reg = follow(login, RegisterActivity.class);
        type(reg, R.id.et_phone_number, phone);
        click(reg, R.id.btn_getcode_layout);
        waitForToast(text(R.string.common_tip_msg_has_send));
        // The registration code is looked up under 1: plus the phone, matching the type 1 that
        // registration requests.
        type(reg, R.id.et_valcode, smsCode("1:" + phone));
        type(reg, R.id.et_password, "secret1");
        type(reg, R.id.et_password_2, "secret1");
        ((CheckBox) reg.findViewById(R.id.cb_agree)).setChecked(true);
        click(reg, R.id.btn_submit);
        // Registration ends by starting the main screen with action 2 in the intent, and that
        // screen then shows the phone as the user name.
        Intent next = waitForIntent(reg);
        assertEquals(2, next.getIntExtra("action", 0));
        MainActivity home = open(MainActivity.class, next);
        assertNotNull(GlobalApp.token);
        assertEquals(phone, ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString());
        // The new account also logs in through the API, which expects the MD5 of the password.
        assertEquals(1, api(null, "login", "phone", phone, "pwd", md5("secret1"), "imei", "")
                .get("ret").getAsInt());
    }

    @Test
    public void registerRefusesBadInputAndWrongCode() {
        String phone = newPhone();
        RegisterActivity reg = open(RegisterActivity.class);
        // Asking for a code with no phone is refused at once, without a request.
        click(reg, R.id.btn_getcode_layout);
        assertToast(text(R.string.register_phone_number_empty));
        type(reg, R.id.et_phone_number, phone);
        type(reg, R.id.et_valcode, "000000");
        type(reg, R.id.et_password, "secret1");
        type(reg, R.id.et_password_2, "secret2");
        ((CheckBox) reg.findViewById(R.id.cb_agree)).setChecked(true);
        // Passwords that do not match are refused before anything is sent, so the wrong code only
        // reaches the backend once they match.
        click(reg, R.id.btn_submit);
        assertToast(text(R.string.reg_pwd_not_the_same));
        type(reg, R.id.et_password_2, "secret1");
        click(reg, R.id.btn_submit);
        // A wrong code leaves the app logged out.
        waitForToast(text(R.string.login_code_error));
        assertNull(GlobalApp.token);
    }

    @Test
    public void loginRefusesEmptyPhoneAndWrongPassword() {
        String phone = newPhone();
        register(phone, "secret1");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_phone_number, "");
        type(login, R.id.et_password, "secret1");
        click(login, R.id.btn_sign_in);
        assertToast(text(R.string.register_phone_number_empty));
        type(login, R.id.et_phone_number, phone);
        type(login, R.id.et_password, "wrong1");
        click(login, R.id.btn_sign_in);
        waitForToast(text(R.string.login_phone_pwd_error));
        // settle gives late replies time to arrive, so the check that no screen was started does
        // not run too early.
        settle();
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertNull(GlobalApp.token);
    }

    @Test
    public void logsOutFromPersonCentreAndLogsInAgain() {
        String phone = newPhone();
        String token = register(phone, "secret1");
        GlobalApp.instance.saveToken(token);
        GlobalApp.token = token;
        MainActivity main = open(MainActivity.class);
        click(main, R.id.ll_person_center);
        AccountInformationActivity info = followFromHome(main, AccountInformationActivity.class);
        waitForText(info, R.id.account_phone, phone);
        // The bottom button asks for confirmation in a dialog; confirming opens the login screen
        // with the phone already filled in.
        click(info, R.id.ripple_btn_bottom);
        clickDialog(DialogAction.POSITIVE);
        LoginActivity login = follow(info, LoginActivity.class);
        assertNull(GlobalApp.token);
        assertToast(text(R.string.setting_tips_toast_quit_ok));
        assertEquals(phone, ((EditText) login.findViewById(R.id.et_phone_number)).getText().toString());
        // The logout call is queued, not waited for: the old token is refused once it arrives.
        waitFor(() -> api(token, "accountInfo").get("ret").getAsInt() == -101);
        type(login, R.id.et_password, "secret1");
        click(login, R.id.btn_sign_in);
        follow(login, MainActivity.class);
        assertNotNull(GlobalApp.token);
        // The password is not kept: the login screen opens again with the phone alone.
        assertEquals("", ((EditText) open(LoginActivity.class).findViewById(R.id.et_password)).getText().toString());
    }

    @Test
    public void newDeviceIsVerifiedBySmsCode() {
        String phone = newPhone();
        register(phone, "secret1");
        // A device id the account has not seen makes the login go to SMS confirmation instead of
        // returning a token.
        GlobalApp.imei = "another-device";
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_phone_number, phone);
        type(login, R.id.et_password, "secret1");
        click(login, R.id.btn_sign_in);
        CheckCodeFirstActivity check = follow(login, CheckCodeFirstActivity.class);
        assertNull(GlobalApp.token);
        click(check, R.id.btn_phone);
        waitForToast(text(R.string.common_tip_msg_has_send));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The code is typed into the dialog's custom view; after a wrong code the same dialog
        // stays open for a retry.
        EditText code = (EditText) dialog.getCustomView().findViewById(R.id.et_pwd);
        code.setText("000000");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitForToast("验证码错误，请重新输入");
        // The right code is the one pending for the token that the login screen passed to this
        // screen in its intent.
        code.setText(pendingCode(check.getIntent().getStringExtra("token")));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitForToast("认证成功");
        // The device is known now: the same login passes.
        click(login, R.id.btn_sign_in);
        follow(login, MainActivity.class);
        assertNotNull(GlobalApp.token);
    }

    @Test
    public void resetsForgottenPasswordWithSmsCode() {
        String phone = newPhone();
        register(phone, "secret1");
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_forget_pwd);
        ForgetPwdActivity forget = follow(login, ForgetPwdActivity.class);
        type(forget, R.id.et_phone_number, phone);
        click(forget, R.id.btn_getcode_layout);
        waitForToast(text(R.string.common_tip_msg_has_send));
        // The reset code is stored under 2: plus the phone, the type used for a reset.
        type(forget, R.id.et_valcode, smsCode("2:" + phone));
        type(forget, R.id.et_password, "newpass1");
        click(forget, R.id.btn_submit);
        // A successful reset goes back to login with a toast, and the new password then works
        // through the API.
        follow(forget, LoginActivity.class);
        assertToast(text(R.string.login_pwd_update_success));
        assertEquals(1, api(null, "login", "phone", phone, "pwd", md5("newpass1"), "imei", "")
                .get("ret").getAsInt());
    }

    @Test
    public void changesLoginPasswordAndReturnsToPersonCentre() {
        String phone = newPhone();
        String token = register(phone, "secret1");
        GlobalApp.instance.saveToken(token);
        GlobalApp.token = token;
        AccountInformationActivity info = open(AccountInformationActivity.class);
        waitForText(info, R.id.account_phone, phone);
        click(info, R.id.rl_account_password);
        LoginPwdActivity pwd = follow(info, LoginPwdActivity.class);
        type(pwd, R.id.et_old_pwd, "wrong1");
        type(pwd, R.id.et_pay_pwd, "newpass1");
        menu(pwd, R.id.action_save);
        // The backend rejects the wrong old password and the screen only shows a toast.
        waitForToast(text(R.string.login_pwd_old_pwd_not_correct));
        type(pwd, R.id.et_old_pwd, "secret1");
        menu(pwd, R.id.action_save);
        // Once the change succeeds, the success screen opens, and the new password logs in through
        // the API.
        CommonSuccessActivity done = follow(pwd, CommonSuccessActivity.class);
        assertEquals(1, api(null, "login", "phone", phone, "pwd", md5("newpass1"), "imei", "")
                .get("ret").getAsInt());
        // The success screen's back button starts an intent by action name, and resolve maps that
        // action to the person-centre screen.
        click(done, R.id.btn_previous);
        Intent back = waitForIntent(done);
        assertEquals("AccountInformationActivity", back.getAction());
        assertEquals(AccountInformationActivity.class.getName(), resolve(back));
    }
}
