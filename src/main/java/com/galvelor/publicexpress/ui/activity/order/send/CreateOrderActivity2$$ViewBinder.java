/*
 * Fills the view fields of a CreateOrderActivity2 from a layout root: bind looks up the required
 * toolbar view and stores it in mToolBar, and unbind sets that field back to null.
 */
package com.galvelor.publicexpress.ui.activity.order.send;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

public class CreateOrderActivity2$$ViewBinder<T extends CreateOrderActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
  }
}
