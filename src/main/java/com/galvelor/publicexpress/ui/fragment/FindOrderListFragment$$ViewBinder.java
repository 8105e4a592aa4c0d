/*
 * Wires FindOrderListFragment's recycler view field to the inflated layout: bind looks up
 * R.id.easyRecyclerView in source, failing if it is absent or of the wrong type.
 */
package com.galvelor.publicexpress.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.galvelor.publicexpress.R;

public class FindOrderListFragment$$ViewBinder<T extends FindOrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.easyRecyclerView, "field 'mEasyRecyclerView'");
    target.mEasyRecyclerView = finder.castView(view, R.id.easyRecyclerView, "field 'mEasyRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the field means the fragment holds no view reference after unbinding.
    target.mEasyRecyclerView = null;
  }
}
