package com.galvelor.publicexpress.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvelor.publicexpress.bean.comment.CommentDto;
import com.galvelor.publicexpress.ui.viewHolder.CommentViewHolder;

/**
 * 运送者收到的评论列表（个人信息页）。每行是一个 CommentViewHolder（item_rv_comment）。
 */
public class CommentAdapter extends RecyclerArrayAdapter<CommentDto> {

    public CommentAdapter(Context context) {
        super(context);
    }

    /**
     * Every row is a comment; viewType is ignored. The base OnBindViewHolder hands the row its
     * CommentDto through setData.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(parent);
    }
}
