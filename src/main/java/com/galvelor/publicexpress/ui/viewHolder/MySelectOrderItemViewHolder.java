/*
 * Shows one order in a selectable order list and marks it selected or not from the host's
 * selection set. setData fills the avatar, name, local time, C$ amount with an optional RMB
 * conversion, and both addresses, and wires a link to the order detail screen. It then checks the
 * given position against CarryListActivity.currentSelectSet to choose the icon, label, colour and
 * background. The holder must live in a CarryListActivity, whose set is read again on every bind,
 * so a changed selection shows once the row is rebound.
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.order.MyOrder;
import com.galvelor.publicexpress.ui.activity.detail.OrderDetailTabActivity;
import com.galvelor.publicexpress.ui.activity.order.plan.carry.CarryListActivity;
import com.galvelor.publicexpress.util.ImageLoaderUtil;
import com.galvelor.publicexpress.util.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Set;

public class MySelectOrderItemViewHolder extends OrderItemViewHolder{
    /**
     * 选择订单列表项
     */
    @Bind(R.id.head_photo)
    CircleImageView head_photo;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_money)
    TextView tv_money;
    @Bind(R.id.tv_money_rmb)
    TextView tv_money_rmb;
    @Bind(R.id.tv_address_time_1)
    TextView tv_address_time_1;
    @Bind(R.id.tv_address_time_2)
    TextView tv_address_time_2;
    @Bind(R.id.see_order_detail)
    TextView see_order_detail;
    @Bind(R.id.click_ll_order_select)
    RelativeLayout click_ll_order_select;
    @Bind(R.id.iv_select)
    ImageView mIvSelect;
    @Bind(R.id.tv_select)
    TextView mTvSelect;

    public MySelectOrderItemViewHolder(ViewGroup parent,int res) {
        super(parent,res);
        // ButterKnife.bind looks up the binder for this class, which also fills the fields
        // declared in OrderItemViewHolder.
        ButterKnife.bind(this, itemView);

    }

    public void setData(final MyOrder data, int position) {
        if (data != null) {
            String imgUri = data.getHeadPic();
            if (TextUtils.isEmpty(imgUri)) {
                ImageLoaderUtil.displayDefaultHeadPic(head_photo);
            } else {
                ImageLoaderUtil.displayImage( head_photo, imgUri);
            }

            // The cast throws ClassCastException if the holder is used in any other activity. The
            // set is the activity's own, so its contents at bind time decide how the row looks.
            Set<Integer>  indexSet = ((CarryListActivity)getContext()).currentSelectSet;


            see_order_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), OrderDetailTabActivity.class);
                    intent.putExtra("orderId", data.getOrderId());
                    // orderType is fixed to "send" for every row.
                    intent.putExtra("orderType","send");
                    getContext().startActivity(intent);

                }
            });
            tv_name.setText(data.getgName());
            tv_time.setText(Tools.setLocalTime(data.getTime()));
            tv_money.setText("C$" + data.getMoney());
            Double rmb = Tools.getExchangeRMB(data.getMoney());
            if (rmb != 0) {
                tv_money_rmb.setText("¥" + rmb);
            } else {
                tv_money_rmb.setText("");
            }
            tv_address_time_1.setText(data.getSendAddr());
            tv_address_time_2.setText(data.getReceiveAddr());
            // The position is the one the caller passed in, so it must use the same numbering as
            // the keys in currentSelectSet. For example, with {0, 2} selected, rows 0 and 2 get
            // the selected icon, green label and bg_selected, while row 1 gets the grey unselected
            // look.
            if( indexSet.contains(position)){
                mIvSelect.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_order_selected));
                mTvSelect.setText(R.string.carry_select_order);
                mTvSelect.setTextColor(getContext().getResources().getColor(R.color.order_detail_4AA605));
                itemView.setBackground(getContext().getResources().getDrawable(R.drawable.bg_selected));
            }else{
                itemView.setBackground(getContext().getResources().getDrawable(R.drawable.btn_common));
                mTvSelect.setText(R.string.carry_no_select_order);
                mTvSelect.setTextColor(getContext().getResources().getColor(R.color.order_detail_999999));
                mIvSelect.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_order_unselected));
            }

        }
    }
}
