/*
 * Looks up each of the five views a MyTxItemViewHolder shows, by resource id, and stores them in
 * the holder's package-visible fields; unbind clears those same fields. Every lookup goes through
 * findRequiredView, so a layout missing any of these ids fails during binding instead of leaving a
 * null field.
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

public class MyTxItemViewHolder$$ViewBinder<T extends MyTxItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.withdraw_title, "field 'withdraw_title'");
        target.withdraw_title = finder.castView(view, R.id.withdraw_title, "field 'withdraw_title'");
        view = finder.findRequiredView(source, R.id.withdraw_time, "field 'withdraw_time'");
        target.withdraw_time = finder.castView(view, R.id.withdraw_time, "field 'withdraw_time'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
        target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
        // Same lookup and cast as the other fields, written as one nested call instead of going
        // through the shared view variable.
        target.tv_money_rmb = finder.castView(finder.findRequiredView(source, R.id.tv_money_rmb, "field 'tv_money_rmb'"), R.id.tv_money_rmb, "field 'tv_money_rmb'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
        target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same five fields that bind assigned; setData must not run again until the
        // holder is bound once more.
        target.withdraw_title = null;
        target.withdraw_time = null;
        target.tv_money = null;
        target.tv_money_rmb = null;
        target.tv_status = null;
    }
}
