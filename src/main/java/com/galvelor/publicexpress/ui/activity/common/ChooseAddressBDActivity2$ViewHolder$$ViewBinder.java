/*
 * Binds the search-result row's address TextView into a ViewHolder by id, casting it to the
 * field's type; unbind clears the field so the holder drops the view.
 */
package com.galvelor.publicexpress.ui.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

// Generated code from Butter Knife. Do not modify!
public class ChooseAddressBDActivity2$ViewHolder$$ViewBinder<T extends ChooseAddressBDActivity2.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.item_tv_address, "field 'mTvAddress'");
  }

  @Override public void unbind(T target) {
    target.mTvAddress = null;
  }
}
