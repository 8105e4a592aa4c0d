/*
 * Binds PlanDetailTabActivity's own views on top of those its base tab binder sets. bind first
 * lets the superclass binder fill the inherited fields, then finds the bottom bar and the
 * next-step button and routes debounced button clicks to send. unbind likewise clears the base
 * fields first and then these two.
 */
package com.galvelor.publicexpress.ui.activity.order.plan;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.activity.BaseTabActivity$$ViewBinder;

public class PlanDetailTabActivity$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.order.plan.PlanDetailTabActivity>
    extends BaseTabActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_btn_bottom, "field 'll_btn_bottom'");
    target.ll_btn_bottom = (LinearLayout) finder.castView(view, R.id.ll_btn_bottom, "field 'll_btn_bottom'");
    // One lookup serves both the button field and its click handler, so the same view receives the
    // cast and the listener. A missing id fails here, naming both uses.
    view = finder.findRequiredView(source, R.id.btn_send_next_step, "field 'btn_send_next_step' and method 'send'");
    target.btn_send_next_step = (Button) finder.castView(view, R.id.btn_send_next_step, "field 'btn_send_next_step'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.ll_btn_bottom = null;
    target.btn_send_next_step = null;
  }
}
