/*
 * Fills the toolbar, tab strip and pager fields of a BaseTabActivity from the source's views by
 * id, and clears them in unbind.
 */
package com.galvelor.publicexpress.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

public class BaseTabActivity$$ViewBinder<T extends BaseTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails if the id is missing from the layout, so every subclass layout
    // must provide toolbar, tabs and view_pager.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the target holds no view references.
    target.mToolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
