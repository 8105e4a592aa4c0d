/*
 * Looks up each of CouponViewHolder's six views in the coupon row and clears them on unbind. Five
 * are cast to their field types and the divider line is kept as a plain View. A missing id makes
 * the required lookup fail, and the quoted field name is given in that error.
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

public class CouponViewHolder$$ViewBinder<T extends CouponViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.coupon_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.coupon_use_range, "field 'tv_range'");
    target.tv_range = finder.castView(view, R.id.coupon_use_range, "field 'tv_range'");
    view = finder.findRequiredView(source, R.id.coupon_use_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.coupon_use_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.coupon_piece, "field 'tv_piece'");
    target.tv_piece = finder.castView(view, R.id.coupon_piece, "field 'tv_piece'");
    // coupon_danwei is stored in the field named tv_$, used here exactly as it is declared.
    view = finder.findRequiredView(source, R.id.coupon_danwei, "field 'tv_$'");
    target.tv_$ = finder.castView(view, R.id.coupon_danwei, "field 'tv_$'");
    // No cast is needed because the line field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.view_line, "field 'line'");
    target.line = view;
  }

  /**
   * Nulls the same six fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_range = null;
    target.tv_date = null;
    target.tv_piece = null;
    target.tv_$ = null;
    target.line = null;
  }
}
