/*
 * Lists MyOrder items, with a FindOrderItemViewHolder on the item_rv_order layout for every row.
 * Only holder creation is overridden, so binding is left to RecyclerArrayAdapter's default
 * OnBindViewHolder.
 */
package com.galvelor.publicexpress.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.order.MyOrder;
import com.galvelor.publicexpress.ui.viewHolder.FindOrderItemViewHolder;

public class FindOrderItemAdapter extends RecyclerArrayAdapter<MyOrder> {

    public FindOrderItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FindOrderItemViewHolder(parent, R.layout.item_rv_order);
    }
}
