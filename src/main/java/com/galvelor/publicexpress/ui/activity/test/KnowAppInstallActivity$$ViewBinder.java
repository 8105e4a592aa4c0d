/*
 * Binds KnowAppInstallActivity: finds and casts the toolbar and the app-list text view by id. It
 * also attaches a debounced click listener to the custom row that calls customInput.
 */
package com.galvelor.publicexpress.ui.activity.test;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class KnowAppInstallActivity$$ViewBinder<T extends KnowAppInstallActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_apps, "field 'mTvApps'");
    target.mTvApps = finder.castView(view, R.id.tv_apps, "field 'mTvApps'");
    view = finder.findRequiredView(source, R.id.rp_custom, "method 'customInput'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.customInput();
      }
    });
  }

  /**
   * Only the two view fields are cleared; the click listener on the custom row stays attached.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mTvApps = null;
  }
}
