/*
 * Fills the views of an OrderItemViewHolder from a layout by resource id and clears them again in
 * unbind. All lookups except tv_order_status use findRequiredView, so those ids must exist in
 * every layout the holder is inflated with. tv_order_status goes through findOptionalView and may
 * stay null, matching the @Nullable on that field.
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.view.View;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

public class OrderItemViewHolder$$ViewBinder<T extends OrderItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The third argument only labels the field in the error raised when the id is absent from
        // the layout.
        view = finder.findRequiredView(source, R.id.head_photo, "field 'mPhoto'");
        target.mPhoto = finder.castView(view, R.id.head_photo, "field 'mPhoto'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.tv_send_time_name, "field 'mTvSendTimeName'");
        target.mTvSendTimeName = finder.castView(view, R.id.tv_send_time_name, "field 'mTvSendTimeName'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
        target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
        // Same lookup and cast as the others, written as one nested call instead of going through
        // the view variable.
        target.tv_money_rmb = finder.castView(finder.findRequiredView(source, R.id.tv_money_rmb, "field 'tv_money_rmb'"), R.id.tv_money_rmb, "field 'tv_money_rmb'");
        view = finder.findRequiredView(source, R.id.tv_address_time_1, "field 'mTvAddressTime1'");
        target.mTvAddressTime1 = finder.castView(view, R.id.tv_address_time_1, "field 'mTvAddressTime1'");
        view = finder.findRequiredView(source, R.id.tv_address_time_2, "field 'mTvAddressTime2'");
        target.mTvAddressTime2 = finder.castView(view, R.id.tv_address_time_2, "field 'mTvAddressTime2'");
        view = finder.findRequiredView(source, R.id.tv_weight, "field 'mTvWeight'");
        target.mTvWeight = finder.castView(view, R.id.tv_weight, "field 'mTvWeight'");
        view = finder.findRequiredView(source, R.id.tv_distance, "field 'mTvDistance'");
        target.mTvDistance = finder.castView(view, R.id.tv_distance, "field 'mTvDistance'");
        view = finder.findRequiredView(source, R.id.row_weight_distance, "field 'row_weight_distance'");
        // row_weight_distance is declared as a plain View, so it is stored without a cast.
        target.row_weight_distance = view;
        // Passing null as the description makes this lookup optional. A layout without
        // tv_order_status leaves the field null, which setOrderStatus2 checks before using it.
        view = finder.findOptionalView(source, R.id.tv_order_status, null);
        target.tv_order_status = finder.castView(view, R.id.tv_order_status, "field 'tv_order_status'");
    }

    @Override
    public void unbind(T target) {
        // Clears all twelve fields that bind set, including the optional status view.
        target.mPhoto = null;
        target.mTvName = null;
        target.mTvTime = null;
        target.mTvSendTimeName = null;
        target.mTvMoney = null;
        target.tv_money_rmb = null;
        target.mTvAddressTime1 = null;
        target.mTvAddressTime2 = null;
        target.mTvWeight = null;
        target.mTvDistance = null;
        target.row_weight_distance = null;
        target.tv_order_status = null;
    }
}
