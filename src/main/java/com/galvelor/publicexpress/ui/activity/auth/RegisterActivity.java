/*
 * Runs the registration screen on top of NationActivity. The user picks a nation, enters a phone
 * number, requests a verification code, types the code and two matching passwords, accepts the
 * rules, and submits. code and submit check the inputs locally, then call RegisterPresenterImpl
 * with the selected nation value; the presenter answers through the RegisterView callbacks.
 * setCode blocks further code requests, and the countdown run by startJiShi unblocks them when it
 * reaches zero. onError makes the submit button clickable again after submit disabled it, and
 * success finishes the activity.
 */
package com.galvelor.publicexpress.ui.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.presenter.auth.register.RegisterPresenterImpl;
import com.galvelor.publicexpress.ui.activity.NationActivity;
import com.galvelor.publicexpress.ui.activity.usehelp.WebViewActivity;
import com.galvelor.publicexpress.ui.inputfilter.IllegalInputFilter;
import com.galvelor.publicexpress.ui.inputfilter.PhoneInputFilter;
import com.galvelor.publicexpress.ui.mvpview.RegisterView;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.Tools;
import com.galvelor.publicexpress.util.ValidateUtil;

public class RegisterActivity extends NationActivity implements RegisterView {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.rl_agree_rule)
    RelativeLayout rl_agree_rule;
    @Bind(R.id.et_phone_number)
    EditText et_phone_number;
    @Bind(R.id.et_valcode)
    EditText mEtValCode;
    @Bind(R.id.cb_agree)
    CheckBox cb_agree;
    @Bind(R.id.btn_getcode)
    TextView mBtnGetCode;
    @Bind(R.id.btn_submit)
    Button mBtSubmit;
    @Bind(R.id.password_layout)
    View password_layout;
    @Bind(R.id.password_layout_2)
    View password_layout2;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.et_password_2)
    EditText mEtPassword2;

    /**
     * Created on the first startJiShi call and reused after that; a Handler built this way posts
     * its ticks to the thread that created it.
     */
    private Handler handler;
    /**
     * Seconds left on the countdown; it starts at 60 and is set back to 60 when the countdown
     * ends.
     */
    private int time = 60;
    private RegisterPresenterImpl presenter;
    /**
     * False from the moment setCode reports a sent code until the countdown reaches zero; while it
     * is false, code() does nothing.
     */
    private boolean couldGetCode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_register_new);
        ButterKnife.bind(this);
        initView();
        initValid();
        initToolbar(mToolbar, R.string.title_register);
        presenter = new RegisterPresenterImpl(this);
        initNation();
    }

    private void initView() {
    }

    /**
     * 格式输入类检验
     */
    private void initValid() {
        // The inherited mEtPhone gets the phone filter, while the et_phone_number field bound in
        // this class gets IllegalInputFilter.
        ValidateUtil.addTextFilter(mEtPhone, new PhoneInputFilter());
        ValidateUtil.addTextFilter(et_phone_number, new IllegalInputFilter());
    }

    @Override
    public void setCode(String code) {  // 获取校验码
        couldGetCode=false;
        BaseUtils.ToastLong(R.string.common_tip_msg_has_send);
    }

    /**
     * Reads the inherited mEtPhone, which is the value that the checks, getCode and register all
     * use.
     */
    public String getPhone() {
        return mEtPhone.getText().toString();
    }

    public String getValCode() {
        return mEtValCode.getText().toString();
    }

    @OnClick(R.id.service_rule)
    public void ruleDetail() {
        Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", URLConstants.getRuleReg());
        bundle.putString("title", getString(R.string.register_title_rule));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public boolean isAgree() {
        return cb_agree.isChecked();
    }


    @OnClick(R.id.tv_phone_pref)
    public void clickPhonePref() {
        ValidateUtil.focusEditText(mEtPhone);
    }


    @Override
    public boolean shouldSubmit() {
        // 检验提交的时候方法
        String phone = getPhone();
        String pwd = mEtPassword.getText().toString();
        String confirm_pwd = mEtPassword2.getText().toString();
        // Checks run in a fixed order and stop at the first failure with a toast: nation, phone,
        // code, password, password length, confirmation, match, agreement, then phone length. For
        // example, password "abc12" has length 5 and fails the six-character rule before the
        // confirmation is read. The method returns true only when every check passes.
        if(TextUtils.isEmpty(mTvNation.getText().toString())){
            BaseUtils.Toast(R.string.reg_nation_required);
        }else if (TextUtils.isEmpty(phone)) {
            BaseUtils.Toast(R.string.register_phone_number_empty);
        } else if (TextUtils.isEmpty(getValCode())) {
            BaseUtils.Toast(R.string.register_val_code_empty);

        } else if (TextUtils.isEmpty(pwd)) {
            BaseUtils.Toast(R.string.register_password_empty);
        } else if(pwd.length()<6){
            BaseUtils.Toast(getString(R.string.register_pwd_length_invalid));
        } else if(TextUtils.isEmpty(confirm_pwd)){
            BaseUtils.Toast(getString(R.string.reg_confirm_pwd_not_allow_empty));
        } else if(!pwd.equals(confirm_pwd)){
            BaseUtils.Toast(getString(R.string.reg_pwd_not_the_same));
        }  else if (!isAgree()) {
            BaseUtils.Toast(R.string.register_agree_rule);
        } else if (phone.length() < 6)
            BaseUtils.Toast(getString(R.string.register_phone_invalid));
        else
            return true;

        return false;
    }

    @OnClick(R.id.btn_getcode_layout)
    public void code() {
        // Returns silently while a sent code's countdown is still running. The literal "1" and the
        // nation value at currentSelectedNation go to getCode unchanged.
        if (!couldGetCode)
            return;
        if (shouldGetCode())
            presenter.getCode("1", getPhone(), nationValues[currentSelectedNation]);
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // 立即注册按钮监听方法
        if (shouldSubmit()) {
            if (Tools.isClickAllowed()) {
                // The button stays unclickable until onError makes it clickable again; on success
                // the screen finishes instead.
                mBtSubmit.setClickable(false);
                presenter.register(getPhone(), getValCode(), mEtPassword.getText().toString(), nationValues[currentSelectedNation]);
            }
        }
    }

    @Override
    public void startJiShi() {
        if (handler == null)
            handler = new Handler();
        // Each tick shows the current value, decrements it, and reposts itself after 1000 ms.
        // Starting from 60, the label reads "60s" down to "2s". On the sixtieth tick, 60 s after
        // the call, time reaches 0, so the label, colour and enabled state are restored and time
        // resets to 60. If mBtnGetCode is null, the tick ends without reposting.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mBtnGetCode != null) {
                    mBtnGetCode.setEnabled(false);
                    mBtnGetCode.setTextColor(getResources().getColor(R.color.main_green_26a65b));
                    mBtnGetCode.setText(time + "s");
                    time--;
                    if (time <= 0) {
                        couldGetCode = true;
                        mBtnGetCode.setEnabled(true);
                        mBtnGetCode.setText(R.string.register_get_code);

                        mBtnGetCode.setTextColor(getResources().getColor(R.color.gray));
                        time = 60;
                        handler.removeCallbacks(this);
                    } else {
                        handler.postDelayed(this, 1000);
                    }
                }
            }
        }, 1000);

    }

    @Override
    public boolean shouldGetCode() {
        String phone = getPhone();
        // Uses the same phone rules as shouldSubmit, first empty and then shorter than six
        // characters; for example "12345" fails the length check.
        if (TextUtils.isEmpty(phone))
            BaseUtils.Toast(R.string.register_phone_number_empty);
        else if (phone.length() < 6)
            BaseUtils.Toast(getString(R.string.register_phone_invalid));
        else
            return true;
        return false;
    }

    @Override
    public void dismissProgress() {
        // Closes the loading dialog only while GlobalApp.token is null, catching and printing any
        // exception from the dialog.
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
    public void onError(String msg) {
        // The message is ignored; only the submit button is made clickable again.
        this.mBtSubmit.setClickable(true);
    }

    @Override
    public void success(String msg) {
        finish();
    }
}
