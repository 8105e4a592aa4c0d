/*
 * Connects MyOrderTabFragment to its inflated layout for ButterKnife: bind stores the required
 * list view in the fragment's field, and unbind sets that field back to null.
 */
package com.galvelor.publicexpress.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.galvelor.publicexpress.R;

public class MyOrderTabFragment$$ViewBinder<T extends MyOrderTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.easyRecyclerView, "field 'mEasyRecyclerView'");
    target.mEasyRecyclerView = finder.castView(view, R.id.easyRecyclerView, "field 'mEasyRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mEasyRecyclerView = null;
  }
}
