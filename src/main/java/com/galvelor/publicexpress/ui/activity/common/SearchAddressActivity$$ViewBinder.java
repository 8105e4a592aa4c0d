/*
 * Connects the search-address screen's views to the activity's package-private fields, and clears
 * them again on unbind. Each view is looked up by id in `source` as a required view. It is then
 * cast to the field's type, except where the field is a plain View. The two clickable rows also
 * get debounced listeners that call `selectCurrentPlace` and `searchManual`. `bind` must run after
 * the layout is set, since it finds views in the already-inflated hierarchy.
 */
package com.galvelor.publicexpress.ui.activity.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class SearchAddressActivity$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.common.SearchAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the exception raised when the id is absent from the
    // layout or the cast to the field type fails.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.lv_address, "field 'mLvAddress'");
    target.mLvAddress = finder.castView(view, R.id.lv_address, "field 'mLvAddress'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'mLlNoData'");
    // No cast is needed here because the field is declared as View.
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
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // handled, so a quick double tap returns the place only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.selectCurrentPlace();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search_manual, "field 'll_search_manual' and method 'searchManual'");
    target.ll_search_manual = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.searchManual();
      }
    });
  }

  /**
   * Nulls every field set in `bind` so the activity keeps no references to views after unbinding;
   * the click listeners stay attached to the views themselves.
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
