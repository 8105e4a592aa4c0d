/*
 * Fills the toolbar, tab strip and pager fields of a BaseMyOrderLocateActivity from the source's
 * views by id, and clears them again in unbind.
 */
package com.galvelor.publicexpress.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

public class BaseMyOrderLocateActivity$$ViewBinder<T extends BaseMyOrderLocateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain all three ids; each
    // lookup is then cast to its field's type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields means the target keeps no views after unbind.
    target.mToolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
