/*
 * Connects AboutActivity's fields and click handlers to its inflated layout. bind looks up each
 * view by id in source, casts it into the matching target field, hangs a debouncing click listener
 * on three rows that forward to the activity's public handlers, and reads the app name from
 * resources. unbind nulls only the three view fields and leaves the listeners and appName in
 * place.
 */
package com.galvelor.publicexpress.ui.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

// Generated code from Butter Knife. Do not modify!
public class AboutActivity$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.setting.AboutActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout missing any of these ids fails here
   * rather than leaving a null field. The description string names the field or method for that
   * error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersionTip'");
    target.mTvVersionTip = finder.castView(view, R.id.tv_version, "field 'mTvVersionTip'");
    view = finder.findRequiredView(source, R.id.tv_app_name_and_version, "field 'mTvAppVersion'");
    target.mTvAppVersion = finder.castView(view, R.id.tv_app_name_and_version, "field 'mTvAppVersion'");
    // Clicks pass through Butter Knife's DebouncingOnClickListener, which drops rapid repeat
    // clicks before calling the handler.
    view = finder.findRequiredView(source, R.id.rl_version, "method 'clickVersion'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickVersion();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_phone, "method 'callPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.callPhone();
        }
      });
    view = finder.findRequiredView(source, R.id.company_desc, "method 'companyDesc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.companyDesc();
        }
      });
    target.appName = finder.getContext(source).getResources().getString(R.string.app_name);
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mTvVersionTip = null;
    target.mTvAppVersion = null;
  }
}
