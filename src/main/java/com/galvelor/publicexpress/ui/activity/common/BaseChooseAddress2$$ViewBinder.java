package com.galvelor.publicexpress.ui.activity.common;

import android.view.View;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

/**
 * Adds the search bar (anchor of the suggestion popup) to the base chooser views. The popup's own
 * views are found by BaseChooseAddress2.initPopup(), not here.
 */
public class BaseChooseAddress2$$ViewBinder<T extends BaseChooseAddress2> extends BaseChooseAddress$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_search, "field 'mSearch'");
    target.mSearch = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mSearch = null;
  }
}
