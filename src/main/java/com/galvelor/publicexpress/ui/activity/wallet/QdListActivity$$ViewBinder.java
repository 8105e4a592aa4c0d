/*
 * Binds a QdListActivity's toolbar and recycler list by required id lookups. It also sets a
 * debounced click listener on the next-step button that calls txActivity. unbind clears only those
 * two view fields, since the button is not stored in a field.
 */
package com.galvelor.publicexpress.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class QdListActivity$$ViewBinder<T extends QdListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.easyRecyclerView, "field 'mEasyRecyclerView'");
    target.mEasyRecyclerView = finder.castView(view, R.id.easyRecyclerView, "field 'mEasyRecyclerView'");
    view = finder.findRequiredView(source, R.id.btn_send_next_step, "method 'txActivity'");
    // The debouncing listener ignores further taps until the current click has been handled, so a
    // double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.txActivity();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mEasyRecyclerView = null;
  }
}
