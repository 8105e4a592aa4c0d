/*
 * Displays one saved payment card row. Backgrounds alternate by position between a blue card and
 * the layout's own background, and each row is filled with the channel, user name, validity time
 * and a fixed masked number.
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.wallet.Qd;

public class MyQdItemViewHolder extends BaseViewHolder<Qd> {
    @Bind(R.id.tv_bank_card_user_name)
    TextView tv_bank_card_user_name;
    @Bind(R.id.tv_bank_card_num)
    TextView tv_bank_card_num;
    @Bind(R.id.tv_bank_card_time)
    TextView tv_bank_card_time;
    @Bind(R.id.bank_bg)
    LinearLayout bank_bg;
    @Bind(R.id.bank_card_name)
    TextView bank_card_name;
    /**
     * Captured once in the constructor, before any bind changes it, so odd rows can restore the
     * original background after a recycled holder showed the blue one.
     */
    private final Drawable defaultBg;

    public MyQdItemViewHolder(ViewGroup parent,int res) {
        super(parent,res);
        ButterKnife.bind(this, itemView);
        defaultBg = bank_bg.getBackground();

    }

    /**
     * The caller supplies position rather than it being read from the adapter; a null item leaves
     * the row unchanged.
     */
    public void setData(Qd data, int position) {
        if(data!=null){
            // Even positions (0, 2, 4...) get the blue card background. Odd positions get
            // the background bank_bg had from the layout.
            if(position%2==0){
                bank_bg.setBackground(getContext().getResources().getDrawable(R.drawable.shape_bank_card_list_item_blue));
                bank_card_name.setText(data.getChannel());
                tv_bank_card_user_name.setText(data.getUserName());
                // The number field always shows this fixed mask; no card digits from the data are
                // displayed.
                tv_bank_card_num.setText("**** **** **** **** ****");
                tv_bank_card_time.setText(data.getValidTime());
            }else{
                bank_bg.setBackground(defaultBg);
                bank_card_name.setText(data.getChannel());
                tv_bank_card_user_name.setText(data.getUserName());
                tv_bank_card_num.setText("**** **** **** **** ****");
                tv_bank_card_time.setText(data.getValidTime());
            }
        }

    }

}
