/*
 * Lists BargainDto items in a RecyclerView through MyBargainItemViewHolder. It uses the same
 * item_lv_bargin layout that BargainAdapter inflates for its ListView rows.
 */
package com.galvelor.publicexpress.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.detail.BargainDto;
import com.galvelor.publicexpress.ui.viewHolder.MyBargainItemViewHolder;

/**
 * 我的交易项适配器
 */
public class MyBargainItemAdapter extends RecyclerArrayAdapter<BargainDto> {

    public MyBargainItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyBargainItemViewHolder(parent, R.layout.item_lv_bargin);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // Each row receives its item and position through setData; the cast matches the only
        // holder type that OnCreateViewHolder creates.
        MyBargainItemViewHolder myBargainItemViewHolder = (MyBargainItemViewHolder) holder;
        myBargainItemViewHolder.setData(getItem(position), position);
    }
}
