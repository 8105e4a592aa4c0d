/*
 * Binds into the code dialog's holder rather than an activity; the source is the dialog's custom
 * view passed to ButterKnife.bind(this, view). The tv_forget_pwd view serves as the resend-code
 * countdown label, and tapping it calls sendCode. unbind clears both holder fields.
 */
package com.galvelor.publicexpress.ui.activity.auth;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

// Generated code from Butter Knife. Do not modify!
public class CheckCodeFirstActivity$DialogViewHolder$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.auth.CheckCodeFirstActivity.DialogViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single lookup both stores the view and attaches the sendCode listener to it.
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'textView' and method 'sendCode'");
    target.textView = finder.castView(view, R.id.tv_forget_pwd, "field 'textView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          
          target.sendCode();
        }
      });
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_pwd, "field 'mEtCode'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
    target.mEtCode = null;
  }
}
