/*
 * Connects SelectServerActivity to its layout: bind casts the toolbar and two labels into the
 * activity's fields. It gives four row views debounced click listeners: three fixed-server rows
 * call server1 to server3, and a custom row calls serverZi. Unbind clears the three fields but
 * leaves the listeners in place.
 */
package com.galvelor.publicexpress.ui.activity.test;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class SelectServerActivity$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.test.SelectServerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if the id is missing from source and names the field or method from the
    // quoted description. Lookups run in order, so an earlier missing view stops the rest from
    // being bound.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_current_net, "field 'mTvCurrentServer'");
    target.mTvCurrentServer = finder.castView(view, R.id.tv_current_net, "field 'mTvCurrentServer'");
    view = finder.findRequiredView(source, R.id.tv_ip_zi, "field 'mTvZi'");
    target.mTvZi = finder.castView(view, R.id.tv_ip_zi, "field 'mTvZi'");
    view = finder.findRequiredView(source, R.id.rp_server_1, "method 'server1'");
    // DebouncingOnClickListener ignores a click that comes too soon after the previous one, so a
    // quick double tap does not call server1 twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.server1();
        }
      });
    view = finder.findRequiredView(source, R.id.rp_server_2, "method 'server2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.server2();
        }
      });
    view = finder.findRequiredView(source, R.id.rp_server_3, "method 'server3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.server3();
        }
      });
    view = finder.findRequiredView(source, R.id.rp_server_zi, "method 'serverZi'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.serverZi();
        }
      });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mTvCurrentServer = null;
    target.mTvZi = null;
  }
}
