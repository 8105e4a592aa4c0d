/*
 * Binds the map activity's views to their fields after the parent binder has run. It looks up the
 * marker image, the address-detail panel and the map view by id. It also attaches debounced click
 * handlers that call clickSearch for the search control and onMyLocationButtonClick for the
 * location container. findRequiredView throws when an id is missing from the inflated layout.
 * unbind calls the parent first and then clears the three fields, but the click listeners stay on
 * their views.
 */
package com.galvelor.publicexpress.ui.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

// Generated code from Butter Knife. Do not modify!
public class ChooseAddressBDActivity2$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.common.ChooseAddressBDActivity2> extends com.galvelor.publicexpress.ui.activity.common.BaseChooseAddress2$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so fields declared in BaseChooseAddress2 are set before this
    // subclass's own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.marker_icon_view, "field 'mMarkerImageView'");
    target.mMarkerImageView = finder.castView(view, R.id.marker_icon_view, "field 'mMarkerImageView'");
    view = finder.findRequiredView(source, R.id.ll_address_detail, "field 'mAddressDetail'");
    target.mAddressDetail = view;
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.address_location, "method 'clickSearch'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickSearch();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_container, "method 'onMyLocationButtonClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMyLocationButtonClick();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mMarkerImageView = null;
    target.mAddressDetail = null;
    target.mMapView = null;
  }
}
