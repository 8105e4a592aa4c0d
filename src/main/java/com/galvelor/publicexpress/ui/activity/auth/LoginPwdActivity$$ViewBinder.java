/*
 * Extends the BaseUpdatePwdActivity binder. bind first runs the parent binding, then attaches a
 * debounced click listener on tv_forget_pwd that calls callPhone. unbind only delegates to the
 * parent, because this binder assigns no fields of its own.
 */
package com.galvelor.publicexpress.ui.activity.auth;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class LoginPwdActivity$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.auth.LoginPwdActivity> extends BaseUpdatePwdActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.tv_forget_pwd, "method 'callPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callPhone();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
    }
}
