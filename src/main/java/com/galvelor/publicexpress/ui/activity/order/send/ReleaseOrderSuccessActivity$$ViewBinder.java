/*
 * Fills the view fields and click handlers of a ReleaseOrderSuccessActivity: the toolbar is stored
 * in mToolBar, the back button calls backToIndex, and the order-detail button calls
 * showOrderDetail. Both buttons use DebouncingOnClickListener, which ignores rapid repeat clicks.
 * Unbind only clears mToolBar and leaves the listeners set on the views.
 */
package com.galvelor.publicexpress.ui.activity.order.send;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class ReleaseOrderSuccessActivity$$ViewBinder<T extends ReleaseOrderSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'backToIndex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backToIndex();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_show_order_detail, "method 'showOrderDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showOrderDetail();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
  }
}
