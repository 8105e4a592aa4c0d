/*
 * Lists MyHelpOrder items, giving every row a PlanItemHelpOrderHolder on the item_rv_help_order
 * layout. Only holder creation is overridden, so binding the item is left to RecyclerArrayAdapter.
 */
package com.galvelor.publicexpress.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.plan.MyHelpOrder;
import com.galvelor.publicexpress.ui.viewHolder.PlanItemHelpOrderHolder;

public class MyPlanItemOrderAdapter extends RecyclerArrayAdapter<MyHelpOrder> {


    public MyPlanItemOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlanItemHelpOrderHolder(parent, R.layout.item_rv_help_order);
    }
}
