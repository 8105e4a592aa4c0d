/*
 * Binds the find-password screen's views. super.bind runs first so the NationActivity binder fills
 * the fields it owns, and then this binder fills twelve fields of its own. It routes taps on the
 * eye icon to eyeOpen, the submit button to submit, and the get-code container to getCode. unbind
 * calls the parent and then clears the same twelve fields.
 */
package com.galvelor.publicexpress.ui.activity.auth;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.activity.NationActivity$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class ForgetPwdActivity$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.auth.ForgetPwdActivity> extends NationActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Calling the parent first ensures the fields declared in NationActivity are set before the
    // activity's initView uses them.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.register_logo, "field 'register_logo'");
    target.register_logo = finder.castView(view, R.id.register_logo, "field 'register_logo'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone_number, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_valcode, "field 'mEtValCode'");
    target.mEtValCode = finder.castView(view, R.id.et_valcode, "field 'mEtValCode'");
    view = finder.findRequiredView(source, R.id.password_layout, "field 'password_layout'");
    // The field is typed as View, so the found view is assigned directly without a cast.
    target.password_layout = view;
    view = finder.findRequiredView(source, R.id.password_layout_2, "field 'password_layout2'");
    target.password_layout2 = view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_password, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.et_pwd_eye_img, "field 'mIvEye' and method 'eyeOpen'");
    target.mIvEye = finder.castView(view, R.id.et_pwd_eye_img, "field 'mIvEye'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          
          target.eyeOpen();
        }
      });
    // The countdown text view is stored but gets no listener; taps are handled by its container
    // below.
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'mTvGetCode'");
    target.mTvGetCode = finder.castView(view, R.id.btn_getcode, "field 'mTvGetCode'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtSubmit' and method 'submit'");
    target.mBtSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          
          target.submit();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_nation, "field 'll_nation'");
    target.ll_nation = view;
    view = finder.findRequiredView(source, R.id.rl_agree_rule, "field 'rl_agree_rule'");
    target.rl_agree_rule = finder.castView(view, R.id.rl_agree_rule, "field 'rl_agree_rule'");
    // The container is fetched only for its listener and is not stored, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_getcode_layout, "method 'getCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          
          target.getCode();
        }
      });
  }

  @Override public void unbind(T target) {
    // The parent's fields are cleared first, and then this binder's own fields.
    super.unbind(target);

    target.mToolbar = null;
    target.register_logo = null;
    target.mEtPhone = null;
    target.mEtValCode = null;
    target.password_layout = null;
    target.password_layout2 = null;
    target.mEtPwd = null;
    target.mIvEye = null;
    target.mTvGetCode = null;
    target.mBtSubmit = null;
    target.ll_nation = null;
    target.rl_agree_rule = null;
  }
}
