/*
 * Lists DraftsDto.DraftOrder items. Each row gets a DraftsViewHolder built with the
 * DraftsPresenter given at construction, and is bound through setData with its item and position.
 */
package com.galvelor.publicexpress.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvelor.publicexpress.bean.order.DraftsDto;
import com.galvelor.publicexpress.presenter.order.drafts.DraftsPresenter;
import com.galvelor.publicexpress.ui.viewHolder.DraftsViewHolder;

public class DraftsAdapter extends RecyclerArrayAdapter<DraftsDto.DraftOrder> {

    /**
     * This class only stores this flag and never reads it. Setting it does not notify or refresh
     * any row.
     */
    public boolean shouldDelete = false;
    private DraftsPresenter presenter;

    public void setShouldDelete(boolean shouldDelete) {
        this.shouldDelete = shouldDelete;
    }

    public DraftsAdapter(Context context, DraftsPresenter presenter) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DraftsViewHolder(viewGroup, presenter);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder viewHolder, int position) {
        DraftsViewHolder draftsViewHolder = (DraftsViewHolder) viewHolder;
        draftsViewHolder.setData(getItem(position), position);
    }

}
