/*
 * Lists MyOrder items on the item_rv_order_select layout through MySelectOrderItemViewHolder.
 * Unlike MyOrderItemAdapter, it binds each row itself by passing the item and its position to
 * setData.
 */
package com.galvelor.publicexpress.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.order.MyOrder;
import com.galvelor.publicexpress.ui.viewHolder.MySelectOrderItemViewHolder;

public class MySelectOrderItemAdapter extends RecyclerArrayAdapter<MyOrder> {

    public MySelectOrderItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MySelectOrderItemViewHolder(parent, R.layout.item_rv_order_select);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // OnCreateViewHolder returns only this holder type, so the cast always matches.
        MySelectOrderItemViewHolder myBargainItemViewHolder = (MySelectOrderItemViewHolder) holder;
        myBargainItemViewHolder.setData(getItem(position), position);
    }
}
