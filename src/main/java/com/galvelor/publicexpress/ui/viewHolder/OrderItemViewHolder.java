/*
 * Renders one MyOrder row: head picture, name, time, fare in C$ and converted ¥, weight, distance,
 * both addresses and a coloured status badge. Some layouts also have a bottom bar with call and
 * track actions. The constructor binds the views, notes whether the host Activity is a
 * FindOrderToolTabActivity, and hides the weight/distance row. It looks up the bottom-bar views
 * only when the layout has v_space. setData fills the bound views, then calls handleBottomBtn,
 * which shows the bar only for status details "21" and "22" outside FindOrderToolTabActivity;
 * status codes map to text and colour in setOrderStatus2, which setOrderStatus also exposes for
 * int codes.
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.order.MyOrder;
import com.galvelor.publicexpress.ui.activity.order.deliver.FindOrderToolTabActivity;
import com.galvelor.publicexpress.ui.activity.order.my.BaseMyOrderTabActivity;
import com.galvelor.publicexpress.ui.widget.StatusTextView;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.DialogUtil;
import com.galvelor.publicexpress.util.ImageLoaderUtil;
import com.galvelor.publicexpress.util.Tools;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderItemViewHolder extends BaseViewHolder<MyOrder> {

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
    @Bind(R.id.tv_distance)
    TextView mTvDistance;
    /**
     * Optional view: it stays null for layouts without tv_order_status, so every use must check it
     * for null.
     */
    @Nullable
    @Bind(R.id.tv_order_status)
    public StatusTextView tv_order_status;
    @Bind(R.id.row_weight_distance)
    public View row_weight_distance;

    /**
     * These five views are looked up by hand rather than bound, and only when the layout contains
     * v_space; otherwise all of them stay null.
     */
    View v_space;
    View line;
    View llBottom;
    TextView mTvCall;
    TextView mTvTrack;

    private Activity context;
    /**
     * True when the row sits in a FindOrderToolTabActivity; it suppresses the bottom buttons.
     */
    private boolean isRece;

    public OrderItemViewHolder(ViewGroup parent, int res) {
        super(parent, res);
        ButterKnife.bind(this, itemView);
        // The cast requires the holder to be created inside an Activity; any other Context throws
        // ClassCastException here.
        context = (Activity) getContext();
        if (context instanceof FindOrderToolTabActivity) {
            isRece = true;
        }
        // Hidden once in the constructor and never shown again in this class, even though setData
        // still fills its text views.
        row_weight_distance.setVisibility(View.GONE); //隐藏重量和距离

        // v_space marks the layout variant with a bottom bar; the other four views are assumed
        // present whenever it is found.
        v_space = itemView.findViewById(R.id.v_space);
        if (v_space != null) {
            line = itemView.findViewById(R.id.h_line);
            llBottom = itemView.findViewById(R.id.ll_btn_bottom);
            mTvCall = (TextView) itemView.findViewById(R.id.tv_call);
            mTvTrack = (TextView) itemView.findViewById(R.id.tv_track);
        }
    }

    @Override
    public void setData(final MyOrder data) {
        if (data != null) {
            // super.setData runs only for non-null data; a null order leaves the row showing its
            // previous contents.
            super.setData(data);
            String imgUri = data.getHeadPic();
            // A null or empty URL falls back to the default avatar, so a recycled row never keeps
            // the previous order's picture.
            if (TextUtils.isEmpty(imgUri)) {
                ImageLoaderUtil.displayDefaultHeadPic(mPhoto);
            } else {
                ImageLoaderUtil.displayImage(mPhoto, imgUri);
            }

            mTvName.setText(data.getgName());


            //发送时间(送货时间)
            setItemTime(data.getTime());

            mTvMoney.setText("C$" + data.getMoney());

            Double rmb = Tools.getExchangeRMB(data.getMoney());
            tv_money_rmb.setText("¥" + rmb);

            // The weight is appended to "Kg" without conversion; for example a weight of 2.5 shows
            // as 2.5Kg.
            mTvWeight.setText(data.getgWeight() + "Kg");
            mTvDistance.setText(data.getDistance());

            mTvAddressTime1.setText(data.getSendAddr());
            mTvAddressTime2.setText(data.getReceiveAddr());

            // Status codes outside the switch leave the badge's previous text and colour in place.
            setOrderStatus2(tv_order_status, data.getStatusDetail());

            //处理下面的按钮部分
            handleBottomBtn(data);
        }
    }

    /**
     * Holders are recycled, so for v_space layouts both branches set all three visibilities. The
     * click listeners capture this call's data and are replaced on the next qualifying bind.
     */
    private void handleBottomBtn(final MyOrder data) {

        //只有状态 21、22 且不是查找订单时才显示按钮
        if (("21".equals(data.getStatusDetail()) || "22".equals(data.getStatusDetail())) && !isRece) {

            // Listeners are attached whenever v_space exists, and the bar is shown again in case
            // the else branch hid it for an earlier order.
            if (v_space != null) {
                llBottom.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                v_space.setVisibility(View.GONE);
                mTvCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Uses the phone number captured from the order that was bound when this
                        // listener was attached.
                        DialogUtil.callPhone(context, data.getPhone());
                    }
                });

                mTvTrack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tracking needs a non-empty deliverer id and a BaseMyOrderTabActivity
                        // host; otherwise the tap does nothing.
                        if (!TextUtils.isEmpty(data.getDeliverer())) {
                            if (context instanceof BaseMyOrderTabActivity) {
                                BaseMyOrderTabActivity activity = (BaseMyOrderTabActivity) context;
                                // Sets uid before calling tract(), so the activity holds this
                                // order's deliverer id when tract() runs.
                                activity.uid = data.getDeliverer();
                                activity.tract();
                            }
                        }
                    }
                });
            }
        } else if (v_space != null) {
            // Puts the spacer back in place of the bar, which covers rows reused from a status
            // "21" or "22" order.
            llBottom.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            v_space.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null or empty time is skipped, leaving mTvTime with its earlier text.
     */
    public void setItemTime(String time) {
        if (!TextUtils.isEmpty(time)) {
            mTvTime.setText(Tools.setLocalTime(time));
        }
    }

    /**
     * 设置订单状态
     */
    private static void setOrderStatus2(StatusTextView tv_order_status, String status) {
        // Does nothing for a null view, as in layouts without the badge, or for an empty status.
        if (tv_order_status != null && !TextUtils.isEmpty(status)) {
            // A switch on a String compares with equals, so "21" matches but "021" does not;
            // unknown codes match no case and change nothing.
            switch (status) {
                case "11":
                    tv_order_status.setmTitleText(BaseUtils.getString(R.string.order_status_negotiating));
                    // setmBackGroundColor receives the colour resource id itself, not a resolved
                    // colour value.
                    tv_order_status.setmBackGroundColor(R.color.order_status_negotiating);
                    break;
                case "12":
                    tv_order_status.setmTitleText(BaseUtils.getString(R.string.order_status_wait_pay));
                    tv_order_status.setmBackGroundColor(R.color.order_status_wait_pay);
                    break;
                case "13":
                    tv_order_status.setmTitleText(BaseUtils.getString(R.string.order_status_wait_rece));
                    tv_order_status.setmBackGroundColor(R.color.order_status_wait_rece);
                    break;
                case "21":
                    tv_order_status.setmTitleText(BaseUtils.getString(R.string.order_status_not_get_good));
                    tv_order_status.setmBackGroundColor(R.color.order_status_not_get_good);
                    break;
                case "22":
                    tv_order_status.setmTitleText(BaseUtils.getString(R.string.order_status_have_get_good));
                    tv_order_status.setmBackGroundColor(R.color.order_status_have_get_good);
                    break;
                case "31":
                    tv_order_status.setmTitleText(BaseUtils.getString(R.string.order_status_wait_comment));
                    tv_order_status.setmBackGroundColor(R.color.order_status_wait_comment);
                    break;
                case "32":
                    tv_order_status.setmTitleText(BaseUtils.getString(R.string.order_status_finished));
                    tv_order_status.setmBackGroundColor(R.color.order_status_finished);
                    break;
                case "41":
                    tv_order_status.setmTitleText(BaseUtils.getString(R.string.order_status_canceled));
                    tv_order_status.setmBackGroundColor(R.color.order_status_canceled);
                    break;

            }
        }
    }

    /**
     * Converts the int to its decimal string, so 21 becomes "21", then reuses the same mapping;
     * being static, it needs no holder instance.
     */
    public static void setOrderStatus(StatusTextView statusTextView, int status) {
        setOrderStatus2(statusTextView, status + "");
    }

}
