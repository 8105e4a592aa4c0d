/*
 * Lists MyOrder items with an OrderItemViewHolder on item_rv_order, the same layout
 * FindOrderItemAdapter uses. Only holder creation is overridden, so binding follows
 * RecyclerArrayAdapter's default.
 */
package com.galvelor.publicexpress.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.order.MyOrder;
import com.galvelor.publicexpress.ui.viewHolder.OrderItemViewHolder;

public class MyOrderItemAdapter extends RecyclerArrayAdapter<MyOrder> {

    public MyOrderItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderItemViewHolder(parent, R.layout.item_rv_order);
    }
}
