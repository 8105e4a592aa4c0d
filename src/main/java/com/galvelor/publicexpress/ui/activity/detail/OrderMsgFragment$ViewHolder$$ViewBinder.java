/*
 * Fills one message row's holder from the inflated row: the title, content and time texts, the
 * right-hand icon and two divider views. Each lookup fails if the row has no view with that id, so
 * the row layout must contain all six. The dividers are kept as plain views because the adapter
 * only changes their visibility. unbind clears all six references.
 */
package com.galvelor.publicexpress.ui.activity.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

// Generated code from Butter Knife. Do not modify!
public class OrderMsgFragment$ViewHolder$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.detail.OrderMsgFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_msg_title, "field 'mTvMsgTitle'");
    target.mTvMsgTitle = finder.castView(view, R.id.tv_msg_title, "field 'mTvMsgTitle'");
    view = finder.findRequiredView(source, R.id.tv_msg_content, "field 'mTvMsgContent'");
    target.mTvMsgContent = finder.castView(view, R.id.tv_msg_content, "field 'mTvMsgContent'");
    view = finder.findRequiredView(source, R.id.tv_msg_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_msg_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.icon_msg_right, "field 'icon_msg_right'");
    target.icon_msg_right = finder.castView(view, R.id.icon_msg_right, "field 'icon_msg_right'");
    view = finder.findRequiredView(source, R.id.order_msg_divider_line, "field 'lineView'");
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.msg_list_divider_line, "field 'lineListView'");
    target.lineListView = view;
  }

  @Override public void unbind(T target) {
    target.mTvMsgTitle = null;
    target.mTvMsgContent = null;
    target.mTvTime = null;
    target.icon_msg_right = null;
    target.lineView = null;
    target.lineListView = null;
  }
}
