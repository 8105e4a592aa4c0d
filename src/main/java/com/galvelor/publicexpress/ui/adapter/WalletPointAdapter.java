/*
 * Backs the point-detail list, whose items are stored by RecyclerArrayAdapter; each row is created
 * as a PointLogViewHolder built on its parent view.
 */
package com.galvelor.publicexpress.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvelor.publicexpress.bean.wallet.PointLog;
import com.galvelor.publicexpress.ui.viewHolder.PointLogViewHolder;

/**
 * 功能描述：积分明细一般条目adapter
 */
public class WalletPointAdapter extends RecyclerArrayAdapter<PointLog> {

    public WalletPointAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PointLogViewHolder(parent);
    }

}
