/*
 * Binds PlanTabActivity's toolbar, bottom bar, next-step button and tab strip from source into the
 * activity's fields, and sends debounced button clicks to send. Every lookup is required, so all
 * four ids must exist in the layout. unbind clears the same four fields.
 */
package com.galvelor.publicexpress.ui.activity.order.plan;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.widget.TabViewLayout;

public class PlanTabActivity$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.order.plan.PlanTabActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.ll_btn_bottom, "field 'll_btn_bottom'");
    target.ll_btn_bottom = (LinearLayout) finder.castView(view, R.id.ll_btn_bottom, "field 'll_btn_bottom'");
    // The button view is both stored and given the click listener, so the field and the handler
    // refer to one view.
    view = finder.findRequiredView(source, R.id.btn_send_next_step, "field 'btn_send_next_step' and method 'send'");
    target.btn_send_next_step = (Button) finder.castView(view, R.id.btn_send_next_step, "field 'btn_send_next_step'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.send();
      }
    });
    // Only the tab strip's field is set here. Its left, right and center clicks are wired by the
    // activity in initListener.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabViewLayout'");
    target.tabViewLayout = (TabViewLayout) finder.castView(view, R.id.tab_layout, "field 'tabViewLayout'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.ll_btn_bottom = null;
    target.btn_send_next_step = null;
    target.tabViewLayout = null;
  }
}
