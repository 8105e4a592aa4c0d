/*
 * Lists Qd items, using MyQdItemViewHolder on the item_bank_card_list layout for every row, and
 * binds each row through the holder's setData.
 */
package com.galvelor.publicexpress.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.wallet.Qd;
import com.galvelor.publicexpress.ui.viewHolder.MyQdItemViewHolder;

public class MyQdItemAdapter extends RecyclerArrayAdapter<Qd> {

    public MyQdItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyQdItemViewHolder(parent, R.layout.item_bank_card_list);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // The cast matches the only holder type that OnCreateViewHolder returns; setData receives
        // the item and its position.
        MyQdItemViewHolder myBargainItemViewHolder = (MyQdItemViewHolder) holder;
        myBargainItemViewHolder.setData(getItem(position), position);
    }
}
