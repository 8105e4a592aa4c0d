/*
 * Fills one list row for a help order. The row shows the nickname, the operation time in local
 * time, the amount in C$ with an optional RMB conversion, the weight, the goods name, shortened
 * send and receive addresses, and the avatar. The constructor binds the annotated views through
 * ButterKnife and keeps the context. setData writes those views for each item and stores the order
 * id, trip id and sender phone in fields. A null item changes nothing, so the row keeps whatever
 * it showed before.
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.plan.MyHelpOrder;
import com.galvelor.publicexpress.util.ImageLoaderUtil;
import com.galvelor.publicexpress.util.LocationUtil;
import com.galvelor.publicexpress.util.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlanItemHelpOrderHolder extends BaseViewHolder<MyHelpOrder> {

    @Bind(R.id.head_photo)
    CircleImageView mPhoto;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_send_time_name)
    TextView mTvSendTimeName;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_money_rmb)
    TextView tv_money_rmb;
    @Bind(R.id.tv_address_time_1)
    TextView mTvAddressTime1;
    @Bind(R.id.tv_address_time_2)
    TextView mTvAddressTime2;
    @Bind(R.id.tv_weight)
    TextView mTvWeight;
    @Bind(R.id.tv_good_name)
    TextView tv_good_name;

    private Context context;
    private String orderId;
    private String tripId;
    private String sendPhone;

    /**
     * res is the row layout id. The bind call must follow super, because itemView exists only
     * after the base constructor has inflated the layout into it.
     */
    public PlanItemHelpOrderHolder(ViewGroup parent, int res) {
        super(parent, res);
        ButterKnife.bind(this, itemView);
        context = getContext();
    }

    @Override
    public void setData(MyHelpOrder data) {
        if (data != null) {
            mTvName.setText(data.getNickName());
            mTvTime.setText(Tools.setLocalTime(data.getOptTime()));
            mTvMoney.setText("C$" + data.getMoney());
            // getExchangeRMB must not return null, because the comparison below unboxes rmb.
            Double rmb = Tools.getExchangeRMB(data.getMoney());
            // The RMB line shows the conversion only when it is nonzero, and is cleared otherwise.
            if(rmb != 0){
                tv_money_rmb.setText("¥"+rmb);
            } else {
                tv_money_rmb.setText("");
            }
            // The unit is appended as text, so a weight of 2.5 shows as "2.5Kg".
            mTvWeight.setText(data.getgWeight() + "Kg");
            tv_good_name.setText(data.getgName());
            // Both addresses pass through LocationUtil.getBigAddress before display instead of
            // being shown as stored.
            mTvAddressTime1.setText(LocationUtil.getBigAddress(data.getSendAddr()));
            mTvAddressTime2.setText(LocationUtil.getBigAddress(data.getReceiveAddr()));
            // These three values are overwritten on every non-null bind and are left as they were
            // when the item is null.
            orderId = data.getOrderId();
            tripId = data.getTripId();
            sendPhone = data.getSendPhone();

            String imgUri = data.getHeadPic();
            // TextUtils.isEmpty treats null and "" alike, so both take the default head picture.
            // Any other value is handed to ImageLoaderUtil to load into mPhoto.
            if (TextUtils.isEmpty(imgUri)) {
                ImageLoaderUtil.displayDefaultHeadPic(mPhoto);
            } else {
                ImageLoaderUtil.displayImage(mPhoto, imgUri);
            }
        }
    }
}
