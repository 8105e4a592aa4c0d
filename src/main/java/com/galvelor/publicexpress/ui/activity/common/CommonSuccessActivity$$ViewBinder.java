/*
 * Connects CommonSuccessActivity's annotated fields and click handler to the views of its inflated
 * layout. bind looks up each required view by id, casts it to the field's type and stores it on
 * the target. The btn_previous view also gets a click listener that calls goBackPage. unbind
 * clears every field it set.
 */
package com.galvelor.publicexpress.ui.activity.common;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class CommonSuccessActivity$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.common.CommonSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, and the quoted description is used in that
    // error message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = finder.castView(view, R.id.tv_desc, "field 'mTvDesc'");
    view = finder.findRequiredView(source, R.id.btn_previous, "field 'mTvBtnText' and method 'goBackPage'");
    target.mTvBtnText = finder.castView(view, R.id.btn_previous, "field 'mTvBtnText'");
    // The debouncing listener ignores a second click that arrives while an earlier click is still
    // being handled, so goBackPage is not run twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBackPage();
      }
    });
  }

  /**
   * Only the four view fields are cleared; the click listener stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mTvBtnText = null;
  }
}
