/*
 * Binds the payment-failure screen by storing its toolbar and status icon on the activity. It also
 * attaches debouncing click listeners, so the index button calls index() and the back button calls
 * back(). The buttons are not kept as fields, so unbind clears only the two stored views and the
 * listeners stay attached.
 */
package com.galvelor.publicexpress.ui.activity.order.pay;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class PayFailActivity$$ViewBinder<T extends PayFailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    // castView casts to the field's declared type, here Toolbar; a view of any other type fails
    // with an error naming this field.
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.pay_icon_status, "field 'pay_icon_status'");
    target.pay_icon_status = finder.castView(view, R.id.pay_icon_status, "field 'pay_icon_status'");
    view = finder.findRequiredView(source, R.id.btn_index, "method 'index'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.index();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_view_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.pay_icon_status = null;
  }
}
