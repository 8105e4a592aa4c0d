/*
 * Draft order row holder. setData shows the goods name, sender address and receiver address, using
 * the common_none string for empty values. It highlights the row when its position is in the
 * presenter's positionSet. The presenter is given at construction and can be replaced with
 * setPresenter. setData reads it on every call, so it must be non-null before a row is bound.
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.order.DraftsDto;
import com.galvelor.publicexpress.presenter.order.drafts.DraftsPresenter;
import com.galvelor.publicexpress.util.BaseUtils;

import java.util.Set;

public class DraftsViewHolder extends BaseViewHolder<DraftsDto.DraftOrder> {
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_goods_sender_address)
    TextView mTvSendAddr;
    @Bind(R.id.tv_goods_receiver_address)
    TextView mTvReceiveAddr;
    private DraftsPresenter presenter;

    public DraftsViewHolder(ViewGroup parent, final DraftsPresenter presenter) {
        super(parent, R.layout.item_rv_drafts);
        this.presenter = presenter;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Both branches set the background, so a recycled row does not keep a stale highlight.
     */
    public void setData(final DraftsDto.DraftOrder data , final int position) {
        if (data != null) {
            //物品信息
            tvName.setText(getStr(data.getgName()));
            //寄件地址
            mTvSendAddr.setText(getStr(data.getSenderAddress()));
            //收件地址
            mTvReceiveAddr.setText(getStr(data.getReceiverAddress()));

            // Selection lives in the presenter and is keyed by position; the holder only reflects
            // it. For example, a set of {2} gives row 2 bg_selected and every other row
            // btn_common.
            Set<Integer> positionSet = presenter.positionSet;
            if(positionSet.contains(position)){
                itemView.setBackground(getContext().getResources().getDrawable(R.drawable.bg_selected));
            }else{
                itemView.setBackground(getContext().getResources().getDrawable(R.drawable.btn_common));
            }
        }
    }

    /**
     * 如果为空则显示无的文字
     * @param str 待转换字符串
     * @return str or “无”
     */
    private String getStr(String str){
        return TextUtils.isEmpty(str)? BaseUtils.getString(R.string.common_none):str;
    }
    /**
     * Replaces the presenter whose positionSet the next setData call reads.
     */
    public void setPresenter(DraftsPresenter presenter) {
        this.presenter = presenter;
    }
}
