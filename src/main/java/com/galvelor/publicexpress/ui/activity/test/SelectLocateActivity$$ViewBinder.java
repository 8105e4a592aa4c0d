/*
 * Wires SelectLocateActivity to its layout: bind finds the toolbar and the selection label by id
 * and casts them into the activity's fields. It also gives the two selection views debounced click
 * listeners that call rp_selection_1 and rp_selection_2.
 */
package com.galvelor.publicexpress.ui.activity.test;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class SelectLocateActivity$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.test.SelectLocateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field or method in that failure message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_current_selection, "field 'mTvCurrentSelection'");
    target.mTvCurrentSelection = finder.castView(view, R.id.tv_current_selection, "field 'mTvCurrentSelection'");
    view = finder.findRequiredView(source, R.id.rp_selection_1, "method 'rp_selection_1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rp_selection_1();
        }
      });
    view = finder.findRequiredView(source, R.id.rp_selection_2, "method 'rp_selection_2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.rp_selection_2();
        }
      });
  }

  /**
   * Only the field references are dropped here; the click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mTvCurrentSelection = null;
  }
}
