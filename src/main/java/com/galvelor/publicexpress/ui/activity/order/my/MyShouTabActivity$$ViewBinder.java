/*
 * Binds the receive-order screen after the parent binder has run. It stores the required
 * bottom-bar view on the activity, and unbind clears that field once the parent's unbind has
 * finished.
 */
package com.galvelor.publicexpress.ui.activity.order.my;

import android.view.View;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.activity.BaseMyOrderLocateActivity$$ViewBinder;

public class MyShouTabActivity$$ViewBinder<T extends MyShouTabActivity> extends BaseMyOrderLocateActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_btn_bottom, "field 'mBottom'");
    target.mBottom = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mBottom = null;
  }
}
