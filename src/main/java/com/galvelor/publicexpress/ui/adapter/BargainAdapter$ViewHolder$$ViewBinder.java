/*
 * Connects a BargainAdapter.ViewHolder to the views of one inflated row, and later disconnects it.
 * bind looks up each of the seven views by resource id in source through the ButterKnife Finder
 * and stores it in the matching holder field. unbind sets those same fields back to null. The
 * holder's fields are read only after bind has run, which happens when BargainAdapter.ViewHolder
 * calls ButterKnife.bind in its constructor.
 */
package com.galvelor.publicexpress.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

public class BargainAdapter$ViewHolder$$ViewBinder<T extends BargainAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is not in the row layout. The
    // quoted text names the field in that error, so a layout without any one of these ids cannot
    // bind.
    view = finder.findRequiredView(source, R.id.participants_item_face, "field 'participants_item_face'");
    // castView casts to the type of the field being assigned, so each id must name a view of that
    // type, such as the StarView for starView. A mismatch fails here with the same field text.
    target.participants_item_face = finder.castView(view, R.id.participants_item_face, "field 'participants_item_face'");
    view = finder.findRequiredView(source, R.id.participants_name, "field 'participants_name'");
    target.participants_name = finder.castView(view, R.id.participants_name, "field 'participants_name'");
    view = finder.findRequiredView(source, R.id.participants_reward_num, "field 'participants_reward_num'");
    target.participants_reward_num = finder.castView(view, R.id.participants_reward_num, "field 'participants_reward_num'");
    view = finder.findRequiredView(source, R.id.participants_reward_num_rmb, "field 'participants_reward_num_rmb'");
    target.participants_reward_num_rmb = finder.castView(view, R.id.participants_reward_num_rmb, "field 'participants_reward_num_rmb'");
    view = finder.findRequiredView(source, R.id.starview, "field 'starView'");
    target.starView = finder.castView(view, R.id.starview, "field 'starView'");
    view = finder.findRequiredView(source, R.id.btn_jieshou_bargain, "field 'btn_jieshou_bargain'");
    target.btn_jieshou_bargain = finder.castView(view, R.id.btn_jieshou_bargain, "field 'btn_jieshou_bargain'");
    view = finder.findRequiredView(source, R.id.btn_cancel_bargain, "field 'btn_cancel_bargain'");
    target.btn_cancel_bargain = finder.castView(view, R.id.btn_cancel_bargain, "field 'btn_cancel_bargain'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views.
    target.participants_item_face = null;
    target.participants_name = null;
    target.participants_reward_num = null;
    target.participants_reward_num_rmb = null;
    target.starView = null;
    target.btn_jieshou_bargain = null;
    target.btn_cancel_bargain = null;
  }
}
