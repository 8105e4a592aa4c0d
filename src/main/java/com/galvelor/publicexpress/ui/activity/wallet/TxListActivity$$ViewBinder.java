/*
 * Binds the toolbar and EasyRecyclerView of a TxListActivity layout to its fields and routes
 * debounced clicks on btn_send_next_step to txActivity(). unbind clears both fields but leaves the
 * button's listener in place.
 */
package com.galvelor.publicexpress.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class TxListActivity$$ViewBinder<T extends TxListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.easyRecyclerView, "field 'mEasyRecyclerView'");
    target.mEasyRecyclerView = finder.castView(view, R.id.easyRecyclerView, "field 'mEasyRecyclerView'");
    view = finder.findRequiredView(source, R.id.btn_send_next_step, "method 'txActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.txActivity();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mEasyRecyclerView = null;
  }
}
