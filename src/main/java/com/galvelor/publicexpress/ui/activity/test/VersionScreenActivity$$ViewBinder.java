/*
 * Binds VersionScreenActivity's toolbar and two text views by id, casting each into the activity's
 * field and failing if any is missing from the layout. Unbind sets all three fields to null so the
 * activity no longer holds the views.
 */
package com.galvelor.publicexpress.ui.activity.test;

import android.view.View;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

public class VersionScreenActivity$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.test.VersionScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_screen, "field 'mTvScreen'");
    target.mTvScreen = finder.castView(view, R.id.tv_screen, "field 'mTvScreen'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
    target.mTvVersion = finder.castView(view, R.id.tv_version, "field 'mTvVersion'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mTvScreen = null;
    target.mTvVersion = null;
  }
}
