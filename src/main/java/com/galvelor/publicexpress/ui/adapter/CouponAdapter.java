package com.galvelor.publicexpress.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvelor.publicexpress.bean.wallet.Coupon;
import com.galvelor.publicexpress.ui.viewHolder.CouponViewHolder;

/**
 * 优惠券列表。每行是一个 CouponViewHolder（item_rv_coupon）。
 */
public class CouponAdapter extends RecyclerArrayAdapter<Coupon> {

    public CouponAdapter(Context context) {
        super(context);
    }

    /**
     * Every row is a coupon; viewType is ignored. The base OnBindViewHolder hands the row its
     * Coupon through setData.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(parent);
    }
}
