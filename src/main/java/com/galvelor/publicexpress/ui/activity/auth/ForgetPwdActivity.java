/*
 * Reuses the registration layout as a find-password form: initView hides the registration-only
 * parts and shows a single password entry. RegisterPresenterImpl drives two flows. getCode
 * requests a code for the typed phone. submit validates with shouldSubmit, throttles with
 * Tools.isClickAllowed, disables the submit button and calls findPwd. The RegisterView overrides
 * (shouldGetCode, startJiShi, setCode, onError, success) are the hooks the presenter reports back
 * through. The submit button is re-enabled only by onError.
 */
package com.galvelor.publicexpress.ui.activity.auth;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.presenter.auth.register.RegisterPresenterImpl;
import com.galvelor.publicexpress.ui.activity.NationActivity;
import com.galvelor.publicexpress.ui.inputfilter.IllegalInputFilter;
import com.galvelor.publicexpress.ui.inputfilter.PhoneInputFilter;
import com.galvelor.publicexpress.ui.mvpview.RegisterView;
import com.galvelor.publicexpress.ui.widget.GetCheckCodeTextView;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.Tools;
import com.galvelor.publicexpress.util.ValidateUtil;

public class ForgetPwdActivity extends NationActivity implements RegisterView{
    // 密码可见与不可见
    boolean eyeStatus = false;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.register_logo)
    LinearLayout register_logo;
    @Bind(R.id.password_layout)
    View password_layout;
    @Bind(R.id.password_layout_2)
    View password_layout2;
    @Bind(R.id.et_phone_number)
    EditText mEtPhone;
    @Bind(R.id.et_password)
    EditText mEtPwd;
    @Bind(R.id.et_pwd_eye_img)
    ImageView mIvEye;
    @Bind(R.id.btn_getcode)
    GetCheckCodeTextView mTvGetCode;
    @Bind(R.id.btn_submit)
    Button mBtSubmit;
    @Bind(R.id.ll_nation)
    View ll_nation;
    @Bind(R.id.et_valcode)
    EditText mEtValCode;
    @Bind(R.id.rl_agree_rule)
    RelativeLayout rl_agree_rule;
    private RegisterPresenterImpl presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_register_new);
        ButterKnife.bind(this);
        // The filters and view setup need the bound fields, so they run after ButterKnife.bind.
        initValid();
        initView();
        initToolbar(mToolbar, R.string.title_activity_find_pwd);
        // The first password row is shown here, while initView hides password_layout2, so only one
        // password is entered.
        password_layout.setVisibility(View.VISIBLE);
        presenter = new RegisterPresenterImpl(this);
        // A second filter is added to the phone field; how it combines with the PhoneInputFilter
        // from initValid depends on ValidateUtil.addTextFilter.
        ValidateUtil.addTextFilter(mEtPhone, new IllegalInputFilter());
    }

    private void initView() {
        mBtSubmit.setText(R.string.common_submit);
        register_logo.setVisibility(View.VISIBLE);
        rl_agree_rule.setVisibility(View.GONE);
        ll_nation.setVisibility(View.GONE);
        // mTvPhonePref is not declared in this class; it must already be bound when initView runs.
        mTvPhonePref.setVisibility(View.GONE);
        mEtPhone.setHint(R.string.login_phone_number);
        mIvEye.setVisibility(View.VISIBLE);
        password_layout2.setVisibility(View.GONE);
    }

    private void initValid() {
        ValidateUtil.addTextFilter(mEtPhone, new PhoneInputFilter());
    }

    /**
     * The code argument is ignored; the user only sees a "sent" toast.
     */
    @Override
    public void setCode(String code) {
        BaseUtils.ToastLong(R.string.common_tip_msg_has_send);
    }

    public String getPhone() {
        return mEtPhone.getText().toString();
    }

    public String getPwd() {
        return mEtPwd.getText().toString();
    }

    /**
     * The agreement row is hidden in initView, so agreement is always reported as given.
     */
    @Override
    public boolean isAgree() {
        return true;
    }

    /**
     * The checks run in order: phone, code, password, then length, and the first failure shows its
     * toast and returns false. For example, phone "13800000000", code "1234" and password "abc"
     * pass the three emptiness checks, but the length 3 is below 6, so the length toast is shown.
     */
    @Override
    public boolean shouldSubmit() {
        boolean ret = false;
        if (TextUtils.isEmpty(getPhone())) {
            BaseUtils.Toast(getString(R.string.register_phone_number_empty));
        } else if (TextUtils.isEmpty(mEtValCode.getText().toString())) {
            BaseUtils.Toast(getString(R.string.register_val_code_empty));
        } else if (TextUtils.isEmpty(getPwd())) {
            BaseUtils.Toast(getString(R.string.register_password_empty));
        } else if (!TextUtils.isEmpty(mEtPwd.getText().toString()) && mEtPwd.getText().toString().length() < 6) { //密码设了，但错误
            BaseUtils.Toast(getString(R.string.register_pwd_length_invalid));
        } else {
            ret = true;
        }
        return ret;
    }


    @OnClick(R.id.btn_getcode_layout)
    public void getCode() {
        if (mTvGetCode.canStart()) {
            // The phone is sent exactly as typed, with "2" as the first argument and an empty
            // string as the third.
            presenter.getCode("2", mEtPhone.getText().toString(), "");
        }
    }
    @OnClick(R.id.et_pwd_eye_img)
    public void eyeOpen() {
        eyeStatus = !eyeStatus ? true : false;
        BaseUtils.pwdCanSee(eyeStatus, this.mEtPwd, this.mIvEye);
    }


    @OnClick(R.id.btn_submit)
    public void submit() {
        if (shouldSubmit()) {
            // The button is made unclickable before findPwd so further taps cannot resend the
            // request; success leaves it disabled.
            if (Tools.isClickAllowed()) {
                mBtSubmit.setClickable(false);
                presenter.findPwd(getPhone(), mEtValCode.getText().toString(), getPwd(), "");
            }
        }
    }

    /**
     * The countdown starts here rather than in getCode, so it runs only when this callback is
     * made.
     */
    @Override
    public void startJiShi() {
        mTvGetCode.start();
    }

    @Override
    public boolean shouldGetCode() {
        String phone=getPhone();
        boolean ret=true;
        if (TextUtils.isEmpty(phone)) { //手机号为空
            BaseUtils.Toast(R.string.register_phone_number_empty);
            ret= false;
        }
        return ret;
    }

    @Override
    public void onError(String msg) {
        mBtSubmit.setClickable(true);

    }

    @Override
    public void success(String msg) {

    }

}
