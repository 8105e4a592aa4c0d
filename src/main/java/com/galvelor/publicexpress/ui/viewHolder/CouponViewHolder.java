/*
 * Coupon row holder. setData writes a Coupon's title, info and valid time and shows its value as a
 * whole number. It then colours four of the text views and the divider by status: status "0" uses
 * main green, and any other status, including null, uses light gray. Both branches set the same
 * five colours, so a recycled row does not keep the other state's colours. A null coupon leaves
 * the row unchanged.
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.wallet.Coupon;

/**
 *  Description :优惠券item
 */
public class CouponViewHolder extends BaseViewHolder<Coupon> {
    @Bind(R.id.coupon_name)
    TextView tv_name;
    @Bind(R.id.coupon_use_range)
    TextView tv_range;
    @Bind(R.id.coupon_use_date)
    TextView tv_date;
    @Bind(R.id.coupon_piece)
    TextView tv_piece;
    @Bind(R.id.coupon_danwei)
    TextView tv_$;
    @Bind(R.id.view_line)
    View line;


    /**
     * super inflates item_rv_coupon into itemView before ButterKnife.bind fills the annotated
     * fields from it.
     */
    public CouponViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_rv_coupon);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(Coupon coupon) {
        if (coupon != null) {
            super.setData(coupon);
            tv_name.setText(coupon.getTitle());
            tv_range.setText(coupon.getInfo());
            tv_date.setText(coupon.getValidTime());
            // The value string is parsed as a double and cast to int, which drops the fraction:
            // "5.9" shows as 5 and "10.0" as 10. Concatenating the empty string turns the int into
            // text. A null or non-numeric value throws here, before the colours are set.
            tv_piece.setText(((int)(Double.parseDouble(coupon.getCvalue())))+"");
            // "0" is compared as the receiver, so a null status lands in the gray branch instead
            // of throwing.
            if(!"0".equals(coupon.getStatus())){
                tv_name.setTextColor( getContext().getResources().getColor(R.color.gray_light));
                tv_date.setTextColor(getContext().getResources().getColor(R.color.gray_light));
                tv_piece.setTextColor( getContext().getResources().getColor(R.color.gray_light));
                tv_$.setTextColor( getContext().getResources().getColor(R.color.gray_light));
                line.setBackgroundColor(getContext().getResources().getColor(R.color.gray_light));
            }else{
                tv_name.setTextColor( getContext().getResources().getColor(R.color.main_green_26a65b));
                tv_date.setTextColor(getContext().getResources().getColor(R.color.main_green_26a65b));
                tv_piece.setTextColor( getContext().getResources().getColor(R.color.main_green_26a65b));
                tv_$.setTextColor( getContext().getResources().getColor(R.color.main_green_26a65b));
                line.setBackgroundColor(getContext().getResources().getColor(R.color.main_green_26a65b));
            }
        }
    }
}
