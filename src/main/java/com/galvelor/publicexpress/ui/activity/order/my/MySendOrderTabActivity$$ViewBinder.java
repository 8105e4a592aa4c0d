/*
 * Binds the send-order screen's views once the parent binder has done its own work. It stores the
 * bottom bar and the send button on the activity, and sends debounced clicks on the button to
 * send(). unbind clears both fields after the parent's unbind.
 */
package com.galvelor.publicexpress.ui.activity.order.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.activity.BaseMyOrderLocateActivity$$ViewBinder;

public class MySendOrderTabActivity$$ViewBinder<T extends MySendOrderTabActivity> extends BaseMyOrderLocateActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so that fields declared on the base activity are filled before
    // this class's own fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.ll_btn_bottom, "field 'mBottom'");
    target.mBottom = view;
    view = finder.findRequiredView(source, R.id.btn_send_next_step, "field 'btn_send_next_step' and method 'send'");
    target.btn_send_next_step = finder.castView(view, R.id.btn_send_next_step, "field 'btn_send_next_step'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.send();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mBottom = null;
    target.btn_send_next_step = null;
  }
}
