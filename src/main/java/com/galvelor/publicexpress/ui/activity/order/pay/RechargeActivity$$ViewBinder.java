/*
 * Wires RechargeActivity's view fields and its next-step button to the views in the inflated
 * layout, and clears those fields again. bind looks up each view by id through the ButterKnife
 * Finder and casts it to the field's type where needed. It then installs a debouncing click
 * listener that calls nextStep. unbind nulls every field that bind set.
 */
package com.galvelor.publicexpress.ui.activity.order.pay;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent, so a
    // layout missing any of these ids stops the whole bind.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.et_money, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.user_balance, "field 'user_balance'");
    target.user_balance = finder.castView(view, R.id.user_balance, "field 'user_balance'");
    view = finder.findRequiredView(source, R.id.user_account, "field 'user_account'");
    target.user_account = finder.castView(view, R.id.user_account, "field 'user_account'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'mLoading'");
    // mLoading and mContent are plain View fields, so the found view is stored without a cast.
    target.mLoading = view;
    view = finder.findRequiredView(source, R.id.rl_content, "field 'mContent'");
    target.mContent = view;
    view = finder.findRequiredView(source, R.id.btn_next, "method 'nextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.nextStep();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.etMoney = null;
    target.user_balance = null;
    target.user_account = null;
    target.mLoading = null;
    target.mContent = null;
  }
}
