/*
 * Butter Knife binder for the list-row holder MsgOrderActivity.ViewHolder. bind resolves the
 * title, content and time TextViews inside the row view passed as source and casts them into the
 * holder's fields, and unbind nulls those three fields. The holder's constructor triggers bind
 * through ButterKnife.bind(this, view), once per inflated row.
 */
package com.galvelor.publicexpress.ui.activity.message;

import android.view.View;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

public class MsgOrderActivity$ViewHolder$$ViewBinder<T extends MsgOrderActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_msg_title, "field 'mTvMsgTitle'");
    target.mTvMsgTitle = finder.castView(view, R.id.tv_msg_title, "field 'mTvMsgTitle'");
    view = finder.findRequiredView(source, R.id.tv_msg_content, "field 'mTvMsgContent'");
    target.mTvMsgContent = finder.castView(view, R.id.tv_msg_content, "field 'mTvMsgContent'");
    view = finder.findRequiredView(source, R.id.tv_msg_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_msg_time, "field 'mTvTime'");
  }

  @Override public void unbind(T target) {
    target.mTvMsgTitle = null;
    target.mTvMsgContent = null;
    target.mTvTime = null;
  }
}
