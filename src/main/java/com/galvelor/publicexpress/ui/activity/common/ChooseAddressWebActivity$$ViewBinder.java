package com.galvelor.publicexpress.ui.activity.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class ChooseAddressWebActivity$$ViewBinder<T extends ChooseAddressWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.tv_current_place, "field 'mTvCurrentPlace'");
    target.mTvCurrentPlace = finder.castView(view, R.id.tv_current_place, "field 'mTvCurrentPlace'");
    view = finder.findRequiredView(source, R.id.lv_address, "field 'mLvAddress'");
    target.mLvAddress = finder.castView(view, R.id.lv_address, "field 'mLvAddress'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'mLlNoData'");
    target.mLlNoData = view;
    view = finder.findRequiredView(source, R.id.ll_search_manual, "field 'mLlSearchManual' and method 'searchManual'");
    target.mLlSearchManual = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.searchManual();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_current_place, "method 'selectCurrentPlace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectCurrentPlace();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mEtSearch = null;
    target.progressbar = null;
    target.mTvCurrentPlace = null;
    target.mLvAddress = null;
    target.mLlNoData = null;
    target.mLlSearchManual = null;
  }
}
