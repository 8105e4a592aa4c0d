/*
 * Butter Knife binder for BargainOrderSuccessActivity. bind sets mToolBar from the toolbar id and
 * attaches DebouncingOnClickListener instances, so the back button calls goToMain and the
 * view-order button calls viewOrder; the debouncing listener drops repeat clicks that arrive
 * before the first one is handled. unbind clears only mToolBar, and the click listeners stay on
 * their views.
 */
package com.galvelor.publicexpress.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class BargainOrderSuccessActivity$$ViewBinder<T extends BargainOrderSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.btn_back, "method 'goToMain'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goToMain();
        }
      });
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
