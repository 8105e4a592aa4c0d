/*
 * Renders one Tx entry in a list: channel, local time, the amount with a C$ prefix, the same
 * amount converted by Tools.getExchangeRMB with a ¥ prefix, and a coloured status label. The
 * constructor binds the views through ButterKnife, which runs the generated ViewBinder and fills
 * the annotated fields. setData then fills those fields from a Tx.
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.wallet.Tx;
import com.galvelor.publicexpress.util.Tools;

public class MyTxItemViewHolder extends BaseViewHolder<Tx> {

    @Bind(R.id.withdraw_title)
    TextView withdraw_title;
    @Bind(R.id.withdraw_time)
    TextView withdraw_time;
    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.tv_money_rmb)
    TextView tv_money_rmb;
    @Bind(R.id.tv_status)
    TextView tv_status;


    /**
     * Views must be bound here, before any setData call, because setData dereferences every bound
     * field.
     */
    public MyTxItemViewHolder(ViewGroup parent, int res) {
        super(parent, res);
        ButterKnife.bind(this, itemView);
    }

    /**
     * A null Tx leaves all views untouched, so a recycled row keeps whatever the previous item
     * showed.
     */
    public void setData(Tx data, int position) {
        if (data != null) {
            withdraw_title.setText(data.getChannel());
            withdraw_time.setText(Tools.setLocalTime(data.getTime()));
            tv_money.setText("C$" + data.getMoney());

            // The converted value is concatenated as a Double, so its text follows
            // Double.toString; for example 12.5 shows as ¥12.5.
            Double rmb = Tools.getExchangeRMB(data.getMoney());
            tv_money_rmb.setText("¥" + rmb);
            // Status codes "0", "1", "-1" and "3" each pick a colour and a text. Any other value,
            // including null, leaves tv_status with its previous text and colour.
            if ("0".equals(data.getStatus())) {
                tv_status.setTextColor(getContext().getResources().getColor(R.color.order_detail_money_FFBC01));
                tv_status.setText(R.string.my_tx_item_status_auditing);
            } else if ("1".equals(data.getStatus())) {
                tv_status.setTextColor(getContext().getResources().getColor(R.color.order_detail_4AA605));
                tv_status.setText(R.string.my_tx_item_status_success);
            } else if ("-1".equals(data.getStatus())) {
                tv_status.setTextColor(getContext().getResources().getColor(R.color.order_fail_EF4F36));
                tv_status.setText(R.string.my_tx_item_status_audit_fail);

            } else if ("3".equals(data.getStatus())) {
                tv_status.setTextColor(getContext().getResources().getColor(R.color.order_detail_000000));
                tv_status.setText(R.string.my_tx_item_status_finished);
            }
        }
    }

}
