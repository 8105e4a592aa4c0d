/*
 * Binds the password-change screen's views onto the activity's package-private fields and routes
 * taps on the two eye icons to eyeOpen1 and eyeOpen2. ButterKnife.bind(this) in the activity's
 * onCreate reaches this class, so the fields stay null until then. unbind clears the same eight
 * fields.
 */
package com.galvelor.publicexpress.ui.activity.auth;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

// Generated code from Butter Knife. Do not modify!
public class BaseUpdatePwdActivity$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.auth.BaseUpdatePwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field or method when the layout lacks
   * the id, so each id here must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.ll_old_pwd, "field 'll_old_pwd'");
    target.ll_old_pwd = finder.castView(view, R.id.ll_old_pwd, "field 'll_old_pwd'");
    view = finder.findRequiredView(source, R.id.et_old_pwd, "field 'mEtOldPwd'");
    target.mEtOldPwd = finder.castView(view, R.id.et_old_pwd, "field 'mEtOldPwd'");
    // The new-password field is looked up under the et_pay_pwd id, so the layout must keep that id
    // on the new-password input.
    view = finder.findRequiredView(source, R.id.et_pay_pwd, "field 'mEtNewPwd'");
    target.mEtNewPwd = finder.castView(view, R.id.et_pay_pwd, "field 'mEtNewPwd'");
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd'");
    target.mTvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'");
    view = finder.findRequiredView(source, R.id.et_pwd_eye_img_1, "field 'et_pwd_eye_img_1' and method 'eyeOpen1'");
    target.et_pwd_eye_img_1 = finder.castView(view, R.id.et_pwd_eye_img_1, "field 'et_pwd_eye_img_1'");
    // The debouncing listener ignores a second tap that arrives in quick succession, so one tap
    // toggles visibility once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          
          target.eyeOpen1();
        }
      });
    view = finder.findRequiredView(source, R.id.et_pwd_eye_img_2, "field 'et_pwd_eye_img_2' and method 'eyeOpen2'");
    target.et_pwd_eye_img_2 = finder.castView(view, R.id.et_pwd_eye_img_2, "field 'et_pwd_eye_img_2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          
          target.eyeOpen2();
        }
      });
  }

  /**
   * Clearing the fields drops the view references after unbinding; the click listeners stay on the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mTvTitle = null;
    target.ll_old_pwd = null;
    target.mEtOldPwd = null;
    target.mEtNewPwd = null;
    target.mTvForgetPwd = null;
    target.et_pwd_eye_img_1 = null;
    target.et_pwd_eye_img_2 = null;
  }
}
