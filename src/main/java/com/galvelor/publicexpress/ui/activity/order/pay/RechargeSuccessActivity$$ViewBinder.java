/*
 * Binds RechargeSuccessActivity's toolbar and result text to their views and routes two buttons to
 * its main and viewWithDraw methods. Each lookup by id fails with an exception if the view is
 * missing. The click listeners debounce, so a rapid second tap is dropped. unbind clears only the
 * two fields, since the buttons are reached through their listeners, not through fields.
 */
package com.galvelor.publicexpress.ui.activity.order.pay;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class RechargeSuccessActivity$$ViewBinder<T extends RechargeSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.tv_recharge_result, "field 'tvRechargeResult'");
    target.tvRechargeResult = finder.castView(view, R.id.tv_recharge_result, "field 'tvRechargeResult'");
    // The button view is used only to attach the listener and is not stored on the target.
    view = finder.findRequiredView(source, R.id.btn_main, "method 'main'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.main();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_view_withdraw, "method 'viewWithDraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.viewWithDraw();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.tvRechargeResult = null;
  }
}
