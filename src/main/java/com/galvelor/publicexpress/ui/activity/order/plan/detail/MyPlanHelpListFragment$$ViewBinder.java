/*
 * Finds the recycler view by id and stores it in the fragment's field, throwing if the layout
 * lacks it; unbind clears the field.
 */
package com.galvelor.publicexpress.ui.activity.order.plan.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.galvelor.publicexpress.R;

public class MyPlanHelpListFragment$$ViewBinder<T extends MyPlanHelpListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.easyRecyclerView, "field 'mEasyRecyclerView'");
    target.mEasyRecyclerView = finder.castView(view, R.id.easyRecyclerView, "field 'mEasyRecyclerView'");
  }

  /**
   * Nulling the field drops the fragment's reference to the view.
   */
  @Override public void unbind(T target) {
    target.mEasyRecyclerView = null;
  }
}
