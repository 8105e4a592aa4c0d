/*
 * Fills and clears the four view fields that every BaseChooseAddress target shares, using the
 * inflated layout. bind must run before any code reads those fields. unbind sets the fields back
 * to null, so the target must not use them afterwards.
 */
package com.galvelor.publicexpress.ui.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

/**
 * Binds the views every map chooser layout has: toolbar, the address field, the centre pin and the
 * detail field inside ll_address_detail. Subclass binders call this first.
 */
public class BaseChooseAddress$$ViewBinder<T extends BaseChooseAddress> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when an id is missing, so every chooser
    // layout must contain all four ids. castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.et_location, "field 'mEtLocation'");
    target.mEtLocation = finder.castView(view, R.id.et_location, "field 'mEtLocation'");
    view = finder.findRequiredView(source, R.id.marker_icon_view, "field 'mIvMarker'");
    target.mIvMarker = finder.castView(view, R.id.marker_icon_view, "field 'mIvMarker'");
    view = finder.findRequiredView(source, R.id.et_address_detail, "field 'mEtAddressDetail'");
    target.mEtAddressDetail = finder.castView(view, R.id.et_address_detail, "field 'mEtAddressDetail'");
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mEtLocation = null;
    target.mIvMarker = null;
    target.mEtAddressDetail = null;
  }
}
