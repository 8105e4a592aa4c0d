/*
 * Binds the choose-address screen's views and clicks after the parent binder has bound the shared
 * fields. The marker image, the address detail panel and the map view must all be found, and the
 * current-location and search buttons call the activity's handlers. unbind clears those three
 * fields again.
 */
package com.galvelor.publicexpress.ui.activity.common;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.galvelor.publicexpress.R;

public class ChooseAddressBDActivity$$ViewBinder<T extends ChooseAddressBDActivity> extends BaseChooseAddress$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first, so the shared fields are set before these ones.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.marker_icon_view, "field 'mMarkerImageView'");
    target.mMarkerImageView = finder.castView(view, R.id.marker_icon_view, "field 'mMarkerImageView'");
    view = finder.findRequiredView(source, R.id.ll_address_detail, "field 'mAddressDetail'");
    target.mAddressDetail = view;
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.btn_current_location, "method 'onMyLocationButtonClick'");
    // Debouncing listeners ignore rapid repeat taps, so a burst of taps runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMyLocationButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.address_location, "method 'clickSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSearch();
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
