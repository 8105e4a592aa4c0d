/*
 * Lists Tx items, with MyTxItemViewHolder on the item_rv_tx layout for every row, and binds each
 * row through setData.
 */
package com.galvelor.publicexpress.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.wallet.Tx;
import com.galvelor.publicexpress.ui.viewHolder.MyTxItemViewHolder;

public class MyTxItemAdapter extends RecyclerArrayAdapter<Tx> {

    public MyTxItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyTxItemViewHolder(parent, R.layout.item_rv_tx);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // getItem(position) and the position are handed to setData; the cast holds because no
        // other holder type is created.
        MyTxItemViewHolder myBargainItemViewHolder = (MyTxItemViewHolder) holder;
        myBargainItemViewHolder.setData(getItem(position), position);
    }
}
