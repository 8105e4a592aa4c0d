/*
 * Lists TripPlan items with a PlanItemViewHolder on item_rv_plan. MyPlanItemAdapter shows the same
 * type and layout through PlanMyItemViewHolder, and here only holder creation is overridden.
 */
package com.galvelor.publicexpress.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.plan.TripPlan;
import com.galvelor.publicexpress.ui.viewHolder.PlanItemViewHolder;

public class PlanItemAdapter extends RecyclerArrayAdapter<TripPlan> {

    public PlanItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlanItemViewHolder(parent, R.layout.item_rv_plan);
    }
}
