/*
 * Binds the registration screen's views into RegisterActivity after the NationActivity binding has
 * run. bind stores eleven fields and attaches debounced click listeners that call submit,
 * ruleDetail, clickPhonePref and code. unbind runs the parent's unbind and then clears the same
 * eleven fields.
 */
package com.galvelor.publicexpress.ui.activity.auth;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.activity.NationActivity$$ViewBinder;

public class RegisterActivity$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.auth.RegisterActivity> extends NationActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Parent bindings run before this class's own, so the inherited fields are already set,
        // and a missing parent id fails before any lookup below.
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.rl_agree_rule, "field 'rl_agree_rule'");
        target.rl_agree_rule = finder.castView(view, R.id.rl_agree_rule, "field 'rl_agree_rule'");
        view = finder.findRequiredView(source, R.id.et_phone_number, "field 'et_phone_number'");
        target.et_phone_number = finder.castView(view, R.id.et_phone_number, "field 'et_phone_number'");
        view = finder.findRequiredView(source, R.id.et_valcode, "field 'mEtValCode'");
        target.mEtValCode = finder.castView(view, R.id.et_valcode, "field 'mEtValCode'");
        view = finder.findRequiredView(source, R.id.cb_agree, "field 'cb_agree'");
        target.cb_agree = finder.castView(view, R.id.cb_agree, "field 'cb_agree'");
        view = finder.findRequiredView(source, R.id.btn_getcode, "field 'mBtnGetCode'");
        target.mBtnGetCode = finder.castView(view, R.id.btn_getcode, "field 'mBtnGetCode'");
        // One lookup serves both the mBtSubmit field and the submit listener, which is why the
        // description names both uses.
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtSubmit' and method 'submit'");
        target.mBtSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        // The two password containers are stored as plain View with no cast, while the password
        // EditTexts below are cast to their field types.
        view = finder.findRequiredView(source, R.id.password_layout, "field 'password_layout'");
        target.password_layout = view;
        view = finder.findRequiredView(source, R.id.password_layout_2, "field 'password_layout2'");
        target.password_layout2 = view;
        view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
        target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
        view = finder.findRequiredView(source, R.id.et_password_2, "field 'mEtPassword2'");
        target.mEtPassword2 = finder.castView(view, R.id.et_password_2, "field 'mEtPassword2'");
        view = finder.findRequiredView(source, R.id.service_rule, "method 'ruleDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ruleDetail();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_phone_pref, "method 'clickPhonePref'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPhonePref();
            }
        });
        // The code listener is attached to the btn_getcode_layout id rather than to the
        // btn_getcode view bound above.
        view = finder.findRequiredView(source, R.id.btn_getcode_layout, "method 'code'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.code();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Parent fields are cleared first, then this class's eleven fields. Listeners set in bind
        // are not removed.
        super.unbind(target);
        target.mToolbar = null;
        target.rl_agree_rule = null;
        target.et_phone_number = null;
        target.mEtValCode = null;
        target.cb_agree = null;
        target.mBtnGetCode = null;
        target.mBtSubmit = null;
        target.password_layout = null;
        target.password_layout2 = null;
        target.mEtPassword = null;
        target.mEtPassword2 = null;
    }
}
