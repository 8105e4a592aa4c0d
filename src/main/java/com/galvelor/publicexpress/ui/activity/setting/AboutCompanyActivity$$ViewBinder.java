/*
 * Connects AboutCompanyActivity to its layout. bind casts the toolbar into its field and attaches
 * debouncing click listeners so that two views call click and two others call copyWx, then reads
 * the site address string.
 */
package com.galvelor.publicexpress.ui.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

// Generated code from Butter Knife. Do not modify!
public class AboutCompanyActivity$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.setting.AboutCompanyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in the layout, since findRequiredView fails on a missing view. The text
   * passed names the field or method for that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The link text and its label each get their own listener instance, so either view triggers
    // the same click handler.
    view = finder.findRequiredView(source, R.id.tv_url, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_url_name, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click();
        }
      });
    // The icon and the text next to it are paired the same way, and both forward to copyWx.
    view = finder.findRequiredView(source, R.id.iv_wx, "method 'copyWx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.copyWx();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_wx, "method 'copyWx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.copyWx();
        }
      });
    // galvelorUrl is read from resources once at bind time.
    target.galvelorUrl = finder.getContext(source).getResources().getString(R.string.url_galvelor);
  }

  /**
   * toolbar is the only view field, so it is the only one cleared. galvelorUrl and the listeners
   * remain.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
  }
}
