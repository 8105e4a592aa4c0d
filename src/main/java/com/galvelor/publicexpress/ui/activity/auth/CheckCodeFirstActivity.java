/*
 * Verifies the user by SMS code, using a token taken from the launching intent. A tap on btn_phone
 * asks CheckCodePresenter to send a code. When the presenter calls onGetCode, the activity shows a
 * non-cancelable dialog that was built once in onCreate and starts its countdown. The dialog's OK
 * button sends the entered code and the token to checkCode. The result arrives in onCheck and
 * selects a toast; an expired session also closes the screen. The dialog and its DialogViewHolder
 * are shared by every later callback.
 */
package com.galvelor.publicexpress.ui.activity.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.presenter.auth.login.CheckCodePresenter;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.mvpview.CheckCodeView;
import com.galvelor.publicexpress.ui.widget.GetCheckCodeTextView;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.DialogUtil;

public class CheckCodeFirstActivity extends SwipeBackActivity implements CheckCodeView{
    private MaterialDialog materialDialog;
    private DialogViewHolder dialogViewHolder;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    private CheckCodePresenter presenter;
    /**
     * The token stays null when the intent has no "token" extra and is then passed as null to
     * every presenter call.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_code);
        ButterKnife.bind(this);
        initToolbar(mToolbar,R.string.title_check_code);
        Intent intent=getIntent();
        if(intent!=null) {
            token =intent.getStringExtra("token");
        }
        // The presenter gets this activity as its view, so onGetCode and onCheck are the callbacks
        // it reports to.
        presenter =new CheckCodePresenter(this);
        if(materialDialog==null) {
            materialDialog = new MaterialDialog.Builder(this)
                    .theme(DialogUtil.THEME_DEFAULT).title("验证身份")
                    .customView(R.layout.dialog_input_shou_code,true)
                    .cancelable(false)
                    .positiveText(R.string.common_ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // The code is read from the dialog field when OK is pressed, so
                            // whatever is typed at that moment is sent with the token.
                            presenter.checkCode(dialogViewHolder.mEtCode.getText().toString(),token);
                        }
                    })
                    .negativeText(R.string.common_cancel)
                    .build();

            View view = materialDialog.getCustomView();
            // The holder is created only when the dialog has a custom view; the callbacks below
            // read dialogViewHolder without a null check.
            if (view != null && dialogViewHolder == null) {
                dialogViewHolder = new DialogViewHolder(view);
            }
        }
    }

    @OnClick(R.id.btn_phone)
    public void checkPhone() {
        // Sends the SMS code; onGetCode then opens the code dialog, whose OK button checks it.
        presenter.sendCode(token);
    }
    @OnClick(R.id.btn_phone_absent)
    public void phoneAbsent() {

    }
    @Override
    public void onGetCode() {
        BaseUtils.ToastLong(R.string.common_tip_msg_has_send);
        materialDialog.show();
        // The countdown starts only once the presenter confirms the send, so each successful
        // resend restarts it.
        dialogViewHolder.textView.start();
    }

    @Override
    public void onCheck(int ret) {
        // A result of 1 only toasts success, 2 asks the user to re-enter the code, and 3 also
        // finishes the activity; any other value does nothing.
        switch (ret) {
            case 1:
                BaseUtils.Toast("认证成功");
                break;
            case 2:
                BaseUtils.Toast("验证码错误，请重新输入");
                break;
            case 3:
                BaseUtils.Toast("会话已失效，请重新登录");
                finish();
                break;
        }
    }

    /**
     * The holder is an inner, non-static class, so sendCode can reach the activity's presenter and
     * token.
     */
    class DialogViewHolder {
        public DialogViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The hint is set after bind because mEtCode is null before it.
            mEtCode.setHint("请输入短信验证码");
        }

        @Bind(R.id.tv_forget_pwd)
        GetCheckCodeTextView textView;
        @Bind(R.id.et_pwd)
        EditText mEtCode;
        @OnClick(R.id.tv_forget_pwd)
        public void sendCode() {
           // A resend goes out only when the widget reports that it can start; the countdown
           // itself begins later, in onGetCode.
           if(textView.canStart()) {
               presenter.sendCode(token);
           }
        }
    }
}
