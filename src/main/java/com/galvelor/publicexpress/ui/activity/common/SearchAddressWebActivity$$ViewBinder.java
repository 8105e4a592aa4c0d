/*
 * Connects the annotated fields of SearchAddressWebActivity to views in its layout, wires two
 * click handlers and clears the fields again on unbind. bind looks up each view by resource id as
 * a required view, so a layout missing any of these ids fails at bind time, and the quoted text
 * names the field in the error. Typed fields are cast to their declared type, and plain View
 * fields are assigned as found. The two clickable rows get a DebouncingOnClickListener that calls
 * selectCurrentPlace or searchManual on the target.
 */
package com.galvelor.publicexpress.ui.activity.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class SearchAddressWebActivity$$ViewBinder<T extends SearchAddressWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is used only in the error raised when the id is absent or the
        // cast fails.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
        target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
        view = finder.findRequiredView(source, R.id.lv_address, "field 'mLvAddress'");
        target.mLvAddress = finder.castView(view, R.id.lv_address, "field 'mLvAddress'");
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'mLlNoData'");
        // mLlNoData is declared as a plain View, so it is assigned without a cast, like mLlLocate
        // and mTvCurrentPlaceTag below.
        target.mLlNoData = view;
        view = finder.findRequiredView(source, R.id.tv_current_place, "field 'mTvCurrentPlace'");
        target.mTvCurrentPlace = finder.castView(view, R.id.tv_current_place, "field 'mTvCurrentPlace'");
        view = finder.findRequiredView(source, R.id.ll_locate, "field 'mLlLocate'");
        target.mLlLocate = view;
        view = finder.findRequiredView(source, R.id.tv_current_place_tag, "field 'mTvCurrentPlaceTag'");
        target.mTvCurrentPlaceTag = view;
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressbar'");
        target.progressbar = finder.castView(view, R.id.progressBar, "field 'progressbar'");
        view = finder.findRequiredView(source, R.id.rp_select_current_place, "field 'mRpSelectCurrentPlace' and method 'selectCurrentPlace'");
        target.mRpSelectCurrentPlace = view;
        // target is final so the anonymous listener can capture it, and debouncing ignores a
        // repeated tap that follows too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.selectCurrentPlace();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_search_manual, "field 'll_search_manual' and method 'searchManual'");
        target.ll_search_manual = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.searchManual();
            }
        });
    }

    /**
     * Sets every field assigned in bind back to null, so the target keeps no view references after
     * unbinding, although the click listeners stay attached to their views.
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
