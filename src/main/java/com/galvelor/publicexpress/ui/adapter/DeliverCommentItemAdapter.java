/*
 * Shows CommentDto items in an EasyRecyclerView list, using the
 * include_order_detail_part_of_comment layout for every row. OnCreateViewHolder builds a
 * DeliverCommentItemViewHolder, and OnBindViewHolder hands it the item and its position through
 * setData.
 */
package com.galvelor.publicexpress.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.comment.CommentDto;
import com.galvelor.publicexpress.ui.viewHolder.DeliverCommentItemViewHolder;

/**
 * 运送者状况评论项
 */
public class DeliverCommentItemAdapter extends RecyclerArrayAdapter<CommentDto> {

    public DeliverCommentItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeliverCommentItemViewHolder(parent, R.layout.include_order_detail_part_of_comment);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // The cast always matches, because OnCreateViewHolder returns only this holder type.
        DeliverCommentItemViewHolder myBargainItemViewHolder = (DeliverCommentItemViewHolder) holder;
        myBargainItemViewHolder.setData(getItem(position), position);
    }
}
