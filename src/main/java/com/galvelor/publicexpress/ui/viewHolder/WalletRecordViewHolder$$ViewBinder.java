/*
 * Wires the three text fields of a wallet-record row holder to the views found under a source
 * object by id, and clears them on unbind. bind must run before the holder's fields are read, and
 * after unbind they are null again.
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

public class WalletRecordViewHolder$$ViewBinder<T extends WalletRecordViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // 查找必须存在的View，并转换成字段的类型
        view = finder.findRequiredView(source, R.id.item_name_1, "field 'name'");
        target.name = finder.castView(view, R.id.item_name_1, "field 'name'");

        view = finder.findRequiredView(source, R.id.item_number, "field 'number'");

        target.number = finder.castView(view, R.id.item_number, "field 'number'");

        view = finder.findRequiredView(source, R.id.item_time, "field 'time'");

        target.time = finder.castView(view, R.id.item_time, "field 'time'");

    }

    /**
     * Resets every field that bind set to null, so the holder no longer refers to the row's views.
     */
    @Override
    public void unbind(T target) {
        target.name = null;
        target.number = null;
        target.time = null;

    }
}
