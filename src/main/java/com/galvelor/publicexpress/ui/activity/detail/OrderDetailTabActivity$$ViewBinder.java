/*
 * Binds the order detail screen's toolbar, tab strip and pager into an OrderDetailTabActivity's
 * fields, looking each up by id in the source and casting it to the field's type, and unbind
 * clears the same three fields.
 */
package com.galvelor.publicexpress.ui.activity.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

// Generated code from Butter Knife. Do not modify!
public class OrderDetailTabActivity$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.detail.OrderDetailTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
