/*
 * Stand-in for EasyRecyclerView's BaseViewHolder (com.jude.easyrecyclerview, not served by any
 * registry): a RecyclerView.ViewHolder that inflates its own row layout and receives its item
 * through setData.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder of a {@link RecyclerArrayAdapter}.
 *
 * @param <M> type of the item shown in the row
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Inflates {@code res} into {@code parent} without attaching it, so the row keeps the layout
     * params its XML declares.
     */
    public BaseViewHolder(ViewGroup parent, int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /**
     * Called by the adapter's default OnBindViewHolder with the row's item. Does nothing here.
     */
    public void setData(M data) {
    }

    /**
     * Finds a view of the row by id, cast to the type the caller assigns it to.
     */
    @SuppressWarnings("unchecked")
    protected <V extends View> V $(int id) {
        return (V) itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
