/*
 * Wires the login screen's layout views into a LoginActivity instance. bind looks up each required
 * view by id in source, casts it into the matching activity field, and attaches debounced click
 * listeners that forward to login, goToRegister and goToFindPwd. unbind clears the four view
 * fields afterwards so the activity no longer holds them, but the click listeners stay on the
 * views.
 */
package com.galvelor.publicexpress.ui.activity.auth;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class LoginActivity$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.auth.LoginActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with the given description in its message if the id is
     * absent from source. Every one of these ids must therefore exist in the inflated layout
     * before bind runs.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhone'");
        target.mEtPhone = finder.castView(view, R.id.et_phone_number, "field 'mEtPhone'");
        view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPwd'");
        target.mEtPwd = finder.castView(view, R.id.et_password, "field 'mEtPwd'");
        // The sign-in view is stored as a plain View with no castView, because the field is
        // declared as View. The same lookup also carries the login click listener.
        view = finder.findRequiredView(source, R.id.btn_sign_in, "field 'mBtSignIn' and method 'login'");
        target.mBtSignIn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sign_up, "method 'goToRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToRegister();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_forget_pwd, "method 'goToFindPwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToFindPwd();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mEtPhone = null;
        target.mEtPwd = null;
        target.mBtSignIn = null;
    }
}
