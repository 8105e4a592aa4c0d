/*
 * Wires DeveloperActivity to its layout. Three fields (the toolbar, the current-server label and
 * the current-map label) are found by id and cast. Each of the ten tool rows gets a debounced
 * click listener that calls the matching activity method. unbind nulls only the three fields.
 */
package com.galvelor.publicexpress.ui.activity.test;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class DeveloperActivity$$ViewBinder<T extends DeveloperActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout lacking any of these ids makes binding fail during
    // onCreate.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_current_net, "field 'mTvCurrentServer'");
    target.mTvCurrentServer = finder.castView(view, R.id.tv_current_net, "field 'mTvCurrentServer'");
    view = finder.findRequiredView(source, R.id.tv_current_map, "field 'mTvCurrentMap'");
    target.mTvCurrentMap = finder.castView(view, R.id.tv_current_map, "field 'mTvCurrentMap'");
    // The local view is reused for each row; each listener captures target, not the view, so
    // reassigning view does not affect earlier listeners.
    view = finder.findRequiredView(source, R.id.rp_screen, "method 'screen'");
    // DebouncingOnClickListener ignores a repeat click that arrives before its re-enable is
    // posted, so a fast double tap does not start a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.screen();
      }
    });
    view = finder.findRequiredView(source, R.id.rp_net, "method 'net'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.net();
      }
    });
    view = finder.findRequiredView(source, R.id.rp_map, "method 'map'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.map();
      }
    });
    view = finder.findRequiredView(source, R.id.rp_clear_sharedprefence, "method 'clearShared'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearShared();
      }
    });
    view = finder.findRequiredView(source, R.id.rp_clear_jsession_cookie, "method 'clearJSessionCookie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearJSessionCookie();
      }
    });
    view = finder.findRequiredView(source, R.id.rp_know_app_install, "method 'knowAppInstall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.knowAppInstall();
      }
    });
    view = finder.findRequiredView(source, R.id.rp_test_share, "method 'rp_test_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rp_test_share();
      }
    });
    view = finder.findRequiredView(source, R.id.rp_test_web_google_map, "method 'rp_test_web_google_map'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rp_test_web_google_map();
      }
    });
    view = finder.findRequiredView(source, R.id.rp_test_baidu_map, "method 'rp_test_baidu_map'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rp_test_baidu_map();
      }
    });
    view = finder.findRequiredView(source, R.id.rp_permission_locate, "method 'rp_permission_locate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rp_permission_locate();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on their views and still hold a
   * reference to target.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mTvCurrentServer = null;
    target.mTvCurrentMap = null;
  }
}
