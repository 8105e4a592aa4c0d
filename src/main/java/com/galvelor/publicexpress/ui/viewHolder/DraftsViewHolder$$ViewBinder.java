/*
 * Finds the three text views of a draft row by id, casts them into DraftsViewHolder's fields, and
 * nulls them on unbind. A missing id fails the required lookup, and the quoted field name is given
 * in that error.
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

public class DraftsViewHolder$$ViewBinder<T extends DraftsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The sender and receiver address ids fill mTvSendAddr and mTvReceiveAddr.
    view = finder.findRequiredView(source, R.id.tv_goods_sender_address, "field 'mTvSendAddr'");
    target.mTvSendAddr = finder.castView(view, R.id.tv_goods_sender_address, "field 'mTvSendAddr'");
    view = finder.findRequiredView(source, R.id.tv_goods_receiver_address, "field 'mTvReceiveAddr'");
    target.mTvReceiveAddr = finder.castView(view, R.id.tv_goods_receiver_address, "field 'mTvReceiveAddr'");
  }
  /**
   * Clears the three fields bind set.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.mTvSendAddr = null;
    target.mTvReceiveAddr = null;
  }
}
