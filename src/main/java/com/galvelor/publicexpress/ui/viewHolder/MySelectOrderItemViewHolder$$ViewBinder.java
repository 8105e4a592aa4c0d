/*
 * Binds the eleven extra view fields that MySelectOrderItemViewHolder declares, on top of those
 * OrderItemViewHolder's binder fills. bind calls super.bind first, so inherited fields are set
 * before these, and unbind likewise clears the parent's fields before these. Every lookup goes
 * through findRequiredView, so a missing id fails at bind time. castView requires each view to
 * match its declared field type, such as a CircleImageView for head_photo and a RelativeLayout for
 * click_ll_order_select.
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.view.View;

import com.galvelor.publicexpress.R;

public class MySelectOrderItemViewHolder$$ViewBinder<T extends com.galvelor.publicexpress.ui.viewHolder.MySelectOrderItemViewHolder> extends com.galvelor.publicexpress.ui.viewHolder.OrderItemViewHolder$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // Without this call the fields inherited from OrderItemViewHolder would stay unbound.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.click_ll_order_select, "field 'click_ll_order_select'");
    target.click_ll_order_select = finder.castView(view, R.id.click_ll_order_select, "field 'click_ll_order_select'");
    view = finder.findRequiredView(source, R.id.see_order_detail, "field 'see_order_detail'");
    target.see_order_detail = finder.castView(view, R.id.see_order_detail, "field 'see_order_detail'");
    view = finder.findRequiredView(source, R.id.head_photo, "field 'head_photo'");
    target.head_photo = finder.castView(view, R.id.head_photo, "field 'head_photo'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_money_rmb, "field 'tv_money_rmb'");
    target.tv_money_rmb = finder.castView(view, R.id.tv_money_rmb, "field 'tv_money_rmb'");
    view = finder.findRequiredView(source, R.id.tv_address_time_1, "field 'tv_address_time_1'");
    target.tv_address_time_1 = finder.castView(view, R.id.tv_address_time_1, "field 'tv_address_time_1'");
    view = finder.findRequiredView(source, R.id.tv_address_time_2, "field 'tv_address_time_2'");
    target.tv_address_time_2 = finder.castView(view, R.id.tv_address_time_2, "field 'tv_address_time_2'");
    // Here the id and the field name differ: iv_select fills mIvSelect, and the message text names
    // the field, not the id.
    view = finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect'");
    target.mIvSelect = finder.castView(view, R.id.iv_select, "field 'mIvSelect'");
    view = finder.findRequiredView(source, R.id.tv_select, "field 'mTvSelect'");
    target.mTvSelect = finder.castView(view, R.id.tv_select, "field 'mTvSelect'");
  }

  @Override public void unbind(T target) {
    // Parent fields are released first, in the same order as bind.
    super.unbind(target);

    target.click_ll_order_select = null;
    target.see_order_detail = null;
    target.head_photo = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_money = null;
    target.tv_money_rmb = null;
    target.tv_address_time_1 = null;
    target.tv_address_time_2 = null;
    target.mIvSelect = null;
    target.mTvSelect = null;
  }
}
