/*
 * Binds the address TextView of one list-row holder from the row view passed as `source`, and
 * clears it on unbind; the holder's constructor reaches this through `ButterKnife.bind`.
 */
package com.galvelor.publicexpress.ui.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

public class SearchAddressActivity$ViewHolder$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.common.SearchAddressActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.item_tv_address, "field 'mTvAddress'");
  }

  @Override public void unbind(T target) {
    target.mTvAddress = null;
  }
}
