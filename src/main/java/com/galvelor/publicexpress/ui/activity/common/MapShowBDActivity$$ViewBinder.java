/*
 * Binds the Baidu MapView field after calling the parent binder, which binds the fields declared
 * in the base class. unbind clears the parent's fields first, then mMapView.
 */
package com.galvelor.publicexpress.ui.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.galvelor.publicexpress.R;

public class MapShowBDActivity$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.common.MapShowBDActivity> extends BaseMapShowActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mMapView = null;
  }
}
