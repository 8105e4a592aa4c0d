/*
 * Connects the activity's annotated fields to views in its layout and clears them again. `bind`
 * looks up each id in `source` through the finder, which fails when a required view is absent.
 * Where the field type is narrower than `View`, it casts the result; the string argument names the
 * field for that error message. `unbind` nulls the same seven fields, so the target stops
 * referencing its views.
 */
package com.galvelor.publicexpress.ui.activity.detail;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.widget.LoadUpListView;

public class BargainListActivity$$ViewBinder<T extends BargainListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the local `view` and is written straight into the target's package-visible
   * field, in the same order as the field declarations.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.lv_bargainlist, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_bargainlist, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_empty_view, "field 'rl_empty_view'");
    // The empty, loading and notify containers are declared as plain `View`, so no cast is needed.
    target.rl_empty_view = view;
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'");
    target.rl_loading = view;
    view = finder.findRequiredView(source, R.id.rl_notify, "field 'mViewNotify'");
    target.mViewNotify = view;
    view = finder.findRequiredView(source, R.id.tv_notify, "field 'mTvNotify'");
    target.mTvNotify = finder.castView(view, R.id.tv_notify, "field 'mTvNotify'");
  }

  /**
   * This must be the same set of fields that `bind` assigns, or a view reference would outlive the
   * binding.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.listView = null;
    target.mSwipeRefreshLayout = null;
    target.rl_empty_view = null;
    target.rl_loading = null;
    target.mViewNotify = null;
    target.mTvNotify = null;
  }
}
