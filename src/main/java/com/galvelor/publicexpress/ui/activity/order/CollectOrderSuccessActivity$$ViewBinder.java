/*
 * Butter Knife binder for CollectOrderSuccessActivity: bind fills mToolBar from the toolbar id and
 * wires the view-order button, through a DebouncingOnClickListener, to viewOrder. Unlike the
 * bargain success binder it wires no back button, and unbind nulls mToolBar while leaving the
 * click listener in place.
 */
package com.galvelor.publicexpress.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class CollectOrderSuccessActivity$$ViewBinder<T extends CollectOrderSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.btn_view_order, "method 'viewOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.viewOrder();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
  }
}
