/*
 * Binds the plan list fragment's views with ButterKnife. bind finds the view with id
 * easyRecyclerView in the given source, casts it and stores it in the target's mEasyRecyclerView
 * field, and unbind sets that field back to null.
 */
package com.galvelor.publicexpress.ui.activity.order.plan.plan;

import android.view.View;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.galvelor.publicexpress.R;

public class MyPlanListFragment$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.order.plan.plan.MyPlanListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent instead of returning null, and the string names
    // the field in that failure message.
    view = (View) finder.findRequiredView(source, R.id.easyRecyclerView, "field 'mEasyRecyclerView'");
    target.mEasyRecyclerView = (EasyRecyclerView) finder.castView(view, R.id.easyRecyclerView, "field 'mEasyRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mEasyRecyclerView = null;
  }
}
