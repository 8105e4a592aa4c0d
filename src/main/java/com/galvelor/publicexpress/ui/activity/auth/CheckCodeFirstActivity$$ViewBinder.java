/*
 * Binds the toolbar and attaches click handlers that send btn_phone taps to checkPhone and
 * btn_phone_absent taps to phoneAbsent. Only the toolbar is kept as a field, so unbind clears just
 * that one.
 */
package com.galvelor.publicexpress.ui.activity.auth;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

// Generated code from Butter Knife. Do not modify!
public class CheckCodeFirstActivity$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.auth.CheckCodeFirstActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // The button is fetched only to attach the listener and is not stored, so nothing needs
    // clearing for it in unbind.
    view = finder.findRequiredView(source, R.id.btn_phone, "method 'checkPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          
          target.checkPhone();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_phone_absent, "method 'phoneAbsent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          
          target.phoneAbsent();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
  }
}
