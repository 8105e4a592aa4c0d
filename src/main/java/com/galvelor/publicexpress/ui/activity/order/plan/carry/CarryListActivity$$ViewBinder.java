/*
 * Looks up the toolbar and the recycler view by id, casts them into the activity's fields, and
 * hooks the next-step button to createOrder; unbind clears the two fields again.
 */
package com.galvelor.publicexpress.ui.activity.order.plan.carry;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.galvelor.publicexpress.R;

public class CarryListActivity$$ViewBinder<T extends CarryListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field if the layout lacks the id, so a
    // missing view shows up when the activity binds.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.easyRecyclerView, "field 'mEasyRecyclerView'");
    target.mEasyRecyclerView = finder.castView(view, R.id.easyRecyclerView, "field 'mEasyRecyclerView'");
    view = finder.findRequiredView(source, R.id.btn_send_next_step, "method 'createOrder'");
    // The debouncing listener drops clicks that follow in quick succession, so one tap starts one
    // order screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.createOrder();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays on the button.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mEasyRecyclerView = null;
  }
}
