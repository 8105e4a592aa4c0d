/*
 * Binds a list row's address TextView into the holder by id, requiring it to exist; unbind clears
 * that one reference.
 */
package com.galvelor.publicexpress.ui.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

public class SearchAddressBDActivity$ViewHolder$$ViewBinder<T extends SearchAddressBDActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.item_tv_address, "field 'mTvAddress'");
		target.mTvAddress = finder.castView(view, R.id.item_tv_address, "field 'mTvAddress'");
	}

	@Override public void unbind(T target) {
		target.mTvAddress = null;
	}
}
