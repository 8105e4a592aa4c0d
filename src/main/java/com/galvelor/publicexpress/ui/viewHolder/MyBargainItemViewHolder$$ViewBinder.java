/*
 * Connects the six annotated view fields of MyBargainItemViewHolder to views in its row layout,
 * and releases them again. bind looks up each id with findRequiredView, which fails when the
 * inflated layout lacks that id, and castView then converts the view to the field's type. unbind
 * sets the same six fields back to null. The ids and field names here must match the @Bind
 * annotations in MyBargainItemViewHolder, so renaming a field or an id means changing both places.
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.view.View;

import com.galvelor.publicexpress.R;

public class MyBargainItemViewHolder$$ViewBinder<T extends com.galvelor.publicexpress.ui.viewHolder.MyBargainItemViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error reported when the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.participants_item_face, "field 'participants_item_face'");
    target.participants_item_face = finder.castView(view, R.id.participants_item_face, "field 'participants_item_face'");
    view = finder.findRequiredView(source, R.id.participants_name, "field 'participants_name'");
    target.participants_name = finder.castView(view, R.id.participants_name, "field 'participants_name'");
    view = finder.findRequiredView(source, R.id.participants_reward_num, "field 'participants_reward_num'");
    target.participants_reward_num = finder.castView(view, R.id.participants_reward_num, "field 'participants_reward_num'");
    view = finder.findRequiredView(source, R.id.participants_reward_num_rmb, "field 'participants_reward_num_rmb'");
    target.participants_reward_num_rmb = finder.castView(view, R.id.participants_reward_num_rmb, "field 'participants_reward_num_rmb'");
    view = finder.findRequiredView(source, R.id.btn_jieshou_bargain, "field 'btn_jieshou_bargain'");
    target.btn_jieshou_bargain = finder.castView(view, R.id.btn_jieshou_bargain, "field 'btn_jieshou_bargain'");
    view = finder.findRequiredView(source, R.id.btn_cancel_bargain, "field 'btn_cancel_bargain'");
    target.btn_cancel_bargain = finder.castView(view, R.id.btn_cancel_bargain, "field 'btn_cancel_bargain'");
  }

  @Override public void unbind(T target) {
    target.participants_item_face = null;
    target.participants_name = null;
    target.participants_reward_num = null;
    target.participants_reward_num_rmb = null;
    target.btn_jieshou_bargain = null;
    target.btn_cancel_bargain = null;
  }
}
