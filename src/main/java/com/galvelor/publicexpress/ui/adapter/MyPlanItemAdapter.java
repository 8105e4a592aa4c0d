/*
 * Lists TripPlan items with a PlanMyItemViewHolder on item_rv_plan, the layout that
 * PlanItemAdapter also uses with a different holder. Only holder creation is overridden here.
 */
package com.galvelor.publicexpress.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.plan.TripPlan;
import com.galvelor.publicexpress.ui.viewHolder.PlanMyItemViewHolder;

public class MyPlanItemAdapter extends RecyclerArrayAdapter<TripPlan> {

    public MyPlanItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlanMyItemViewHolder(parent, R.layout.item_rv_plan);
    }
}
