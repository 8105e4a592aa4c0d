/*
 * Binds a PointActivity's toolbar, recycler list and point-total text view by id, and casts each
 * into the activity's fields. unbind nulls the same three fields. Each lookup is required, so a
 * missing id makes binding fail with the quoted field name.
 */
package com.galvelor.publicexpress.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

public class PointActivity$$ViewBinder<T extends PointActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.easyRecyclerView, "field 'mEasyRecyclerView'");
    target.mEasyRecyclerView = finder.castView(view, R.id.easyRecyclerView, "field 'mEasyRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_point, "field 'tvPoint'");
    target.tvPoint = finder.castView(view, R.id.tv_point, "field 'tvPoint'");
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mEasyRecyclerView = null;
    target.tvPoint = null;
  }
}
