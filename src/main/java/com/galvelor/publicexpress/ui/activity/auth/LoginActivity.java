/*
 * Runs the login screen. onCreate binds the views, adds a phone input filter, creates a
 * LoginPresenterImpl and pre-fills the fields from shared preferences. The sign-in button checks
 * that both fields are non-empty before handing them to the presenter. The presenter answers
 * through the LoginView callbacks: onError makes the button clickable again and closes the dialog,
 * dismissProgress closes the dialog, and onNewDevice opens CheckCodeFirstActivity. Two links open
 * RegisterActivity and ForgetPwdActivity.
 */
package com.galvelor.publicexpress.ui.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.presenter.auth.login.LoginPresenter;
import com.galvelor.publicexpress.presenter.auth.login.LoginPresenterImpl;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.inputfilter.PhoneInputFilter;
import com.galvelor.publicexpress.ui.mvpview.LoginView;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.SharedPrefsUtil;
import com.galvelor.publicexpress.util.Tools;
import com.galvelor.publicexpress.util.ValidateUtil;

public class LoginActivity extends SwipeBackActivity implements LoginView {
    @Bind(R.id.et_phone_number)
    EditText mEtPhone;
    @Bind(R.id.et_password)
    EditText mEtPwd;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.btn_sign_in)
    View mBtSignIn;
    private LoginPresenter loginPresenter;

    /**
     * Read back from shared preferences in onCreate; an empty string means no phone was saved.
     */
    private String lastLoginPhone;
    private String lastLoginPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_login);
        // Binding must come before initValid and initToolbar, which read mEtPhone and mToolbar;
        // calling them earlier would hand them null fields.
        ButterKnife.bind(this);

        initValid();
        initToolbar(mToolbar, R.string.title_activity_login);
        loginPresenter = new LoginPresenterImpl(this);

        lastLoginPhone = SharedPrefsUtil.getString("last_login_phone", "");
        lastLoginPwd = SharedPrefsUtil.getString("pwd_pwd", "");

        // Both fields are filled only when a saved phone exists, so a saved password is never
        // shown without its phone. Focus then moves to the password field.
        if (!TextUtils.isEmpty(lastLoginPhone)) {
            mEtPhone.setText(lastLoginPhone);
            mEtPwd.setText(lastLoginPwd);
            ValidateUtil.focusEditText(mEtPwd);
        }
    }

    /**
     * 格式输入类检验
     */
    private void initValid() {
        ValidateUtil.addTextFilter(mEtPhone, new PhoneInputFilter());
    }


    @OnClick(R.id.btn_sign_in)
    public void login() {
        if (Tools.isClickAllowed()) {
            String username = mEtPhone.getText().toString();
            String upwd = mEtPwd.getText().toString();
            // Phone is checked before password, so with both fields empty only the phone-empty
            // toast appears. The third argument to login is always an empty string here.
            if (TextUtils.isEmpty(username)) {
                BaseUtils.Toast(R.string.register_phone_number_empty);
            } else if (TextUtils.isEmpty(upwd)) {
                BaseUtils.Toast(R.string.register_password_empty);
            } else {
                loginPresenter.login(username, upwd, "");
            }
        }
    }

    @OnClick(R.id.tv_sign_up)
    public void goToRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_forget_pwd)
    public void goToFindPwd() {
        Intent intent = new Intent(this, ForgetPwdActivity.class);
        startActivity(intent);
    }

    @Override
    public void onError() {
        mBtSignIn.setClickable(true);
        getLoadingDialog().dismiss();
    }

    @Override
    public void dismissProgress() {
        // Closes the dialog only while GlobalApp.token is still null, and any exception from the
        // lookup or the dismiss is caught and printed.
        if (GlobalApp.token == null) {
            try {
                if (getLoadingDialog() != null) {
                    getLoadingDialog().dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onNewDevice(String deviceToken) {
        dismissProgress();
        // The device token from the presenter is passed to CheckCodeFirstActivity under the extra
        // key "token".
        Intent intent = new Intent(this, CheckCodeFirstActivity.class);
        intent.putExtra("token", deviceToken);
        startActivity(intent);
    }
}
