/*
 * Connects a CouponActivity to its layout. bind looks up the toolbar, recycler list, serial-number
 * field and top bar by id and stores each in the target's fields. It also makes the submit button
 * call submit through a debounced click listener. unbind clears the four view fields; the button
 * listener is left in place.
 */
package com.galvelor.publicexpress.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id looked
    // up here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.easyRecyclerView, "field 'mEasyRecyclerView'");
    target.mEasyRecyclerView = finder.castView(view, R.id.easyRecyclerView, "field 'mEasyRecyclerView'");
    view = finder.findRequiredView(source, R.id.et_coupon_serialid, "field 'etCouponSerialId'");
    target.etCouponSerialId = finder.castView(view, R.id.et_coupon_serialid, "field 'etCouponSerialId'");
    view = finder.findRequiredView(source, R.id.ll_coupon_top, "field 'mLlCouponTop'");
    // No castView call is needed because mLlCouponTop is declared as a plain View.
    target.mLlCouponTop = view;
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.mEasyRecyclerView = null;
    target.etCouponSerialId = null;
    target.mLlCouponTop = null;
  }
}
