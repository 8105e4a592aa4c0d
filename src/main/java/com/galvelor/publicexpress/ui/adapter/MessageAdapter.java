package com.galvelor.publicexpress.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvelor.publicexpress.bean.db.MessageData;
import com.galvelor.publicexpress.ui.viewHolder.MessageViewHolder;

import java.util.HashSet;
import java.util.Set;

/**
 * 消息列表。每行是一个 MessageViewHolder（item_rv_message）；多选模式下被选中的行号放在
 * positionSet 里，行背景据此显示选中状态。
 */
public class MessageAdapter extends RecyclerArrayAdapter<MessageData> {

    /** Selected positions; empty until the screen hands over its own set. */
    private Set<Integer> positionSet = new HashSet<>();

    public MessageAdapter(Context context) {
        super(context);
    }

    /**
     * The set is shared, not copied: the screen adds and removes positions in it and then calls
     * notifyDataSetChanged, and every row reads the same set when it is bound.
     */
    public void setPositionSet(Set<Integer> set) {
        this.positionSet = set;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(parent);
    }

    /**
     * The cast holds because OnCreateViewHolder only creates MessageViewHolder. The selection set
     * goes in before setData, which reads it.
     */
    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
        messageViewHolder.setPositionSet(positionSet);
        messageViewHolder.setData(getItem(position));
    }
}
