package com.galvelor.publicexpress.ui.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

/**
 * Binds the toolbar and the loading overlay of the map show layouts; subclass binders call this
 * first.
 */
public class BaseMapShowActivity$$ViewBinder<T extends BaseMapShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'");
    target.rl_loading = view;
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.rl_loading = null;
  }
}
