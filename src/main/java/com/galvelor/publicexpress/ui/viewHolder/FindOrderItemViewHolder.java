/*
 * Extends OrderItemViewHolder. The constructor hides the order status, relabels the time name with
 * find_order_release_time and shows the weight and distance row. setData runs the base fill, then
 * writes the option time and a formatted distance.
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.order.MyOrder;
import com.galvelor.publicexpress.util.LocationUtil;

public class FindOrderItemViewHolder extends OrderItemViewHolder {

    public FindOrderItemViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId);
        ButterKnife.bind(this, itemView);
        tv_order_status.setVisibility(View.GONE);
        mTvSendTimeName.setText(R.string.find_order_release_time);
        row_weight_distance.setVisibility(View.VISIBLE);
    }

    @Override
    public void setData(MyOrder myOrder) {
        if (myOrder != null) {
            // The base fill runs first, so the time and distance written next replace anything it
            // put in the same views.
            super.setData(myOrder);
            setItemTime(myOrder.getOptTime());
            mTvDistance.setText(LocationUtil.formatDistance(myOrder.getDistance()));
        }
    }
}
