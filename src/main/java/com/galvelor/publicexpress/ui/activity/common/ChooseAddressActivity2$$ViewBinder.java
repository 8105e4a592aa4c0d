/*
 * Binds ChooseAddressActivity2's own views after the parent binder has bound the shared ones. It
 * stores the address-detail view in mAddressDetail and routes debounced clicks on the location
 * view to clickSearch and on the container view to click.
 */
package com.galvelor.publicexpress.ui.activity.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class ChooseAddressActivity2$$ViewBinder<T extends ChooseAddressActivity2> extends BaseChooseAddress2$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so inherited fields are set before this class adds its own.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.ll_address_detail, "field 'mAddressDetail'");
    target.mAddressDetail = view;
    view = finder.findRequiredView(source, R.id.address_location, "method 'clickSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_container, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click();
      }
    });
  }

  /**
   * Clears the parent's fields first, then mAddressDetail.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.mAddressDetail = null;
  }
}
