/*
 * Links the five @Bind fields of MyQdItemViewHolder to their views in the row layout on bind, and
 * nulls them on unbind. Each lookup uses findRequiredView, so a layout lacking any of these ids
 * fails at bind time rather than leaving a field null. castView then converts to the declared
 * field type, so bank_bg must be a LinearLayout and the rest TextViews. The ids and field names
 * must stay in step with the annotations.
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.view.View;

import com.galvelor.publicexpress.R;

public class MyQdItemViewHolder$$ViewBinder<T extends com.galvelor.publicexpress.ui.viewHolder.MyQdItemViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bank_bg, "field 'bank_bg'");
    target.bank_bg = finder.castView(view, R.id.bank_bg, "field 'bank_bg'");
    view = finder.findRequiredView(source, R.id.bank_card_name, "field 'bank_card_name'");
    target.bank_card_name = finder.castView(view, R.id.bank_card_name, "field 'bank_card_name'");
    view = finder.findRequiredView(source, R.id.tv_bank_card_user_name, "field 'tv_bank_card_user_name'");
    target.tv_bank_card_user_name = finder.castView(view, R.id.tv_bank_card_user_name, "field 'tv_bank_card_user_name'");
    view = finder.findRequiredView(source, R.id.tv_bank_card_num, "field 'tv_bank_card_num'");
    target.tv_bank_card_num = finder.castView(view, R.id.tv_bank_card_num, "field 'tv_bank_card_num'");
    view = finder.findRequiredView(source, R.id.tv_bank_card_time, "field 'tv_bank_card_time'");
    target.tv_bank_card_time = finder.castView(view, R.id.tv_bank_card_time, "field 'tv_bank_card_time'");
  }

  @Override public void unbind(T target) {
    target.bank_bg = null;
    target.bank_card_name = null;
    target.tv_bank_card_user_name = null;
    target.tv_bank_card_num = null;
    target.tv_bank_card_time = null;
  }
}
