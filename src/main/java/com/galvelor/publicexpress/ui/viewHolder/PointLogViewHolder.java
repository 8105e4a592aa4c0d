/*
 * Shows one points-log entry as three texts: the message, the point amount and the time, each
 * passed straight from PointLog to its view. The row always uses the item_lv_wallet_common_record
 * layout. A null entry leaves the views unchanged.
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.wallet.PointLog;

public class PointLogViewHolder extends BaseViewHolder<PointLog> {

    @Bind(R.id.item_name_1)
    public TextView name;
    @Bind(R.id.item_number)
    public TextView number;
    @Bind(R.id.item_time)
    public TextView time;

    /**
     * The layout is fixed here, so callers pass only the parent. The bind call follows super
     * because itemView exists only after the base constructor has inflated it.
     */
    public PointLogViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_lv_wallet_common_record);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(PointLog data) {
        if(data!=null) {
            name.setText(data.getMsg());
            number.setText(data.getPoint());
            time.setText(data.getTime());
        }
    }
}
