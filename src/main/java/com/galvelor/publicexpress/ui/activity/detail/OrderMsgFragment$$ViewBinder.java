/*
 * Binds the order message fragment's list, loading overlay and swipe-to-refresh container from its
 * inflated view into its fields, and unbind sets them back to null. rl_loading is stored as a
 * plain View, so it needs no cast.
 */
package com.galvelor.publicexpress.ui.activity.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

// Generated code from Butter Knife. Do not modify!
public class OrderMsgFragment$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.detail.OrderMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_order, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_order, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'");
    target.rl_loading = view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_container, "field 'mSwipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.rl_loading = null;
    target.mSwipeRefreshLayout = null;
  }
}
