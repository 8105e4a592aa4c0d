package com.galvelor.publicexpress.ui.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

/**
 * The base binder binds the toolbar and the loading overlay first, then the caption.
 */
public class MapShowActivity2$$ViewBinder<T extends MapShowActivity2> extends BaseMapShowActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_location_desc, "field 'mTvLocationDesc'");
    target.mTvLocationDesc = finder.castView(view, R.id.tv_location_desc, "field 'mTvLocationDesc'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTvLocationDesc = null;
  }
}
