/*
 * Renders one OrderMessageData row. The first position gets a highlight colour and a different
 * right icon; every other position uses the layout's own styling. The constructor binds the views
 * and snapshots their original text colours and icon. setData restores those snapshots for later
 * positions, so a recycled row that was once at position 0 does not stay highlighted.
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.db.OrderMessageData;

public class OrderMsgViewHolder extends BaseViewHolder<OrderMessageData> {

    @Bind(R.id.tv_msg_title)
    TextView mTvMsgTitle;
    @Bind(R.id.tv_msg_content)
    TextView mTvMsgContent;
    @Bind(R.id.tv_msg_time)
    TextView mTvTime;
    @Bind(R.id.icon_msg_right)
    ImageView icon_msg_right;
    @Bind(R.id.order_msg_divider_line)
    View lineView;
    @Bind(R.id.msg_list_divider_line)
    View lineListView;

    private Context context;
    private ColorStateList defaultTitleColors;
    private ColorStateList defaultContentColors;
    private Drawable defaultIcon;

    public OrderMsgViewHolder(ViewGroup parent, int res) {
        super(parent, res);
        ButterKnife.bind(this, itemView);
        context = getContext();
        // These are captured before any setData call, so they hold the layout defaults; capturing
        // them later could record the highlight colour instead.
        defaultTitleColors = mTvMsgTitle.getTextColors();
        defaultContentColors = mTvMsgContent.getTextColors();
        defaultIcon = icon_msg_right.getDrawable();
    }

    /**
     * Styling depends only on position and is applied even when data is null.
     */
    public void setData(OrderMessageData data, int position) {
        //如果是第一个item,我们给它的字体设成橙色
        if(position == 0) {

            mTvMsgTitle.setTextColor(context.getResources().
                    getColor(R.color.order_detail_money_FFBC01));

            mTvMsgContent.setTextColor(context.getResources().
                    getColor(R.color.order_detail_money_FFBC01));

            icon_msg_right.setImageResource(R.mipmap.icon_msg_being);

        } else {
            // Undoes all three styling changes made for position 0.
            mTvMsgTitle.setTextColor(defaultTitleColors);
            mTvMsgContent.setTextColor(defaultContentColors);
            icon_msg_right.setImageDrawable(defaultIcon);
        }

        //显示最底的分割线
        lineListView.setVisibility(View.VISIBLE);

        // Null data still fills the views, with placeholder text built from the position; for
        // example position 3 shows title:3, msg:3 and time:3.
        if(data != null) {
            mTvMsgTitle.setText(data.getTitle());
            mTvMsgContent.setText(data.getMsgContent());
            mTvTime.setText(data.getMsgTime());
        } else {
            mTvMsgTitle.setText("title:" + position);
            mTvMsgContent.setText("msg:" + position);
            mTvTime.setText( "time:" + position);
        }
    }
}
