/*
 * Butter Knife binder that fills the injected view fields of MsgOrderActivity from its layout and
 * clears them again. bind looks up each id with findRequiredView; the toolbar, list and
 * order-number fields go through castView to their declared types, while mContent and rl_loading
 * are plain View fields and need no cast. unbind nulls the same five fields, so it undoes
 * everything bind assigns and only makes sense after bind has run.
 */
package com.galvelor.publicexpress.ui.activity.message;

import android.view.View;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

public class MsgOrderActivity$$ViewBinder<T extends MsgOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.lv_order, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_order, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_msg_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_msg_order_number, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'mContent'");
    target.mContent = view;
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rl_loading'");
    target.rl_loading = view;
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mListView = null;
    target.tvOrderNumber = null;
    target.mContent = null;
    target.rl_loading = null;
  }
}
