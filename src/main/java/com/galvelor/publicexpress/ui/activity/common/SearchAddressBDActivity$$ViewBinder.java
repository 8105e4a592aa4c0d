/*
 * Fills the search screen's ten annotated view fields by looking each one up by resource id in the
 * given source and casting it to the field's type where needed. It also gives the current-place
 * row and the manual-search row click listeners that call selectCurrentPlace and searchManual.
 * unbind clears those same ten fields.
 */
package com.galvelor.publicexpress.ui.activity.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class SearchAddressBDActivity$$ViewBinder<T extends SearchAddressBDActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws if the id is absent from the layout, and its error message
		// includes the quoted description, so every binding here is mandatory.
		view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
		target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
		view = (View) finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
		target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
		view = (View) finder.findRequiredView(source, R.id.lv_address, "field 'mLvAddress'");
		target.mLvAddress = finder.castView(view, R.id.lv_address, "field 'mLvAddress'");
		view = (View) finder.findRequiredView(source, R.id.ll_no_data, "field 'mLlNoData'");
		// The field is declared as a plain View, so no cast is needed.
		target.mLlNoData = view;
		view = (View) finder.findRequiredView(source, R.id.tv_current_place, "field 'mTvCurrentPlace'");
		target.mTvCurrentPlace = finder.castView(view, R.id.tv_current_place, "field 'mTvCurrentPlace'");
		view = (View) finder.findRequiredView(source, R.id.ll_locate, "field 'mLlLocate'");
		target.mLlLocate = view;
		view = (View) finder.findRequiredView(source, R.id.tv_current_place_tag, "field 'mTvCurrentPlaceTag'");
		target.mTvCurrentPlaceTag = view;
		view = (View) finder.findRequiredView(source, R.id.progressBar, "field 'progressbar'");
		target.progressbar = finder.castView(view, R.id.progressBar, "field 'progressbar'");
		view = (View) finder.findRequiredView(source, R.id.rp_select_current_place, "field 'mRpSelectCurrentPlace' and method 'selectCurrentPlace'");
		target.mRpSelectCurrentPlace = view;
		// The debouncing listener ignores a second tap that arrives before the first has been
		// handled, so selectCurrentPlace does not run twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.selectCurrentPlace();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.ll_search_manual, "field 'll_search_manual' and method 'searchManual'");
		target.ll_search_manual = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.searchManual();
			}
		});
	}

	/**
	 * Only the field references are cleared; the click listeners set in bind stay attached to
	 * their views.
	 */
	@Override public void unbind(T target) {
		target.mToolBar = null;
		target.mEtSearch = null;
		target.mLvAddress = null;
		target.mLlNoData = null;
		target.mTvCurrentPlace = null;
		target.mLlLocate = null;
		target.mTvCurrentPlaceTag = null;
		target.progressbar = null;
		target.mRpSelectCurrentPlace = null;
		target.ll_search_manual = null;
	}
}
