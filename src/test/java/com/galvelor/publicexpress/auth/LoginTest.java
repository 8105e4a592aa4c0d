/*
 * Logs in through the login form with a phone and password that were registered directly on the
 * backend, then expects the main screen to start and a token to be set.
 */
package com.galvelor.publicexpress.auth;

import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.galvelor.publicexpress.AppTest;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.ui.activity.MainActivity;
import com.galvelor.publicexpress.ui.activity.auth.LoginActivity;

import org.junit.Test;

public class LoginTest extends AppTest {

    @Test
    public void logsInWithPhoneAndPassword() {
        String phone = newPhone();
        // The account is created through the API, so only the login form itself is exercised here.
        register(phone, "secret1");
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        login.findViewById(R.id.btn_sign_in).performClick();
        follow(login, MainActivity.class);
        assertNotNull(GlobalApp.token);
    }
}
