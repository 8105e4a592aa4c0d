/*
 * Finds the address TextView in one search-result row and stores it in the holder's mTvAddress.
 * Unbind drops that reference again.
 */
package com.galvelor.publicexpress.ui.activity.common;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

public class ChooseAddressActivity2$ViewHolder$$ViewBinder<T extends ChooseAddressActivity2.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tv_address, "field 'mTvAddress'");
    // castView checks that the required view really is a TextView before it is assigned.
    target.mTvAddress = (TextView) finder.castView(view, R.id.item_tv_address, "field 'mTvAddress'");
  }

  @Override public void unbind(T target) {
    target.mTvAddress = null;
  }
}
