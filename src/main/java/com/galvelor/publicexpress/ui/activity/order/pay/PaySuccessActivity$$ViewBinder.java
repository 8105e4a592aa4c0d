/*
 * Binds the success screen's toolbar and result text to their layout views and connects two
 * buttons to its navigation methods through debounced listeners; unbind clears only the two
 * fields.
 */
package com.galvelor.publicexpress.ui.activity.order.pay;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class PaySuccessActivity$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.order.pay.PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    // findRequiredView and castView fail with the quoted description if the view is missing or of
    // the wrong type.
    view = finder.findRequiredView(source, R.id.tv_pay_result, "field 'tvPayResult'");
    target.tvPayResult = finder.castView(view, R.id.tv_pay_result, "field 'tvPayResult'");
    // The btn_call button has no field and only calls index, which goes to the main screen.
    view = finder.findRequiredView(source, R.id.btn_call, "method 'index'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.index();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_view_order, "method 'viewOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOrder();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mToolBar = null;
    target.tvPayResult = null;
  }
}
