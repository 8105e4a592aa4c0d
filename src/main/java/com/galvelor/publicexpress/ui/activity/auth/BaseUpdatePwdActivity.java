/*
 * Shows the modify-password layout with old and new password fields and opens the soft keyboard on
 * the old-password field. Each eye icon flips its own visibility flag and passes the flag, its
 * field and its icon to BaseUtils.pwdCanSee. The two flags are kept apart, so each field toggles
 * on its own.
 */
package com.galvelor.publicexpress.ui.activity.auth;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.ValidateUtil;

/**
 * 用户修改密码例子
 *
 */
public class BaseUpdatePwdActivity extends SwipeBackActivity {

	@Bind(R.id.toolbar)
	Toolbar mToolBar;
	@Bind(R.id.tv_title)
	TextView mTvTitle;
	@Bind(R.id.ll_old_pwd)
	LinearLayout ll_old_pwd;
	@Bind(R.id.et_old_pwd)
	EditText mEtOldPwd;
	@Bind(R.id.et_pay_pwd)
	EditText mEtNewPwd;
	@Bind(R.id.tv_forget_pwd)
	TextView mTvForgetPwd;
	@Bind(R.id.et_pwd_eye_img_1)
	ImageView et_pwd_eye_img_1;
	@Bind(R.id.et_pwd_eye_img_2)
	ImageView et_pwd_eye_img_2;
	/**
	 * Both flags start false, so the first tap on either icon passes true.
	 */
	protected boolean eyeStatus1;
	protected boolean eyeStatus2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With ADJUST_PAN the window pans rather than resizes when the keyboard opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.activity_modify_password);
		// Binding must come before openSoftInput, because mEtOldPwd is null until ButterKnife
		// fills it.
		ButterKnife.bind(this);
		ValidateUtil.openSoftInput(this, mEtOldPwd);

	}

	@OnClick(R.id.et_pwd_eye_img_1)
	public void eyeOpen1() {
		// This is plain negation: false becomes true and true becomes false.
		eyeStatus1 = !eyeStatus1 ? true : false;
		BaseUtils.pwdCanSee(eyeStatus1, this.mEtOldPwd, this.et_pwd_eye_img_1);
	}

	@OnClick(R.id.et_pwd_eye_img_2)
	public void eyeOpen2() {
		eyeStatus2 = !eyeStatus2 ? true : false;
		BaseUtils.pwdCanSee(eyeStatus2, this.mEtNewPwd, this.et_pwd_eye_img_2);
	}
}
