/*
 * Assigns the six views that OrderMsgViewHolder uses, each through findRequiredView, so a missing
 * id fails at bind time. The two divider lines are stored as plain Views without a cast. unbind
 * sets the same six fields to null.
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.view.View;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

public class OrderMsgViewHolder$$ViewBinder<T extends OrderMsgViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_msg_title, "field 'mTvMsgTitle'");
        target.mTvMsgTitle = finder.castView(view, R.id.tv_msg_title, "field 'mTvMsgTitle'");
        view = finder.findRequiredView(source, R.id.tv_msg_content, "field 'mTvMsgContent'");
        target.mTvMsgContent = finder.castView(view, R.id.tv_msg_content, "field 'mTvMsgContent'");
        // mTvTime is bound to tv_msg_time in this layout.
        view = finder.findRequiredView(source, R.id.tv_msg_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_msg_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.icon_msg_right, "field 'icon_msg_right'");
        target.icon_msg_right = finder.castView(view, R.id.icon_msg_right, "field 'icon_msg_right'");
        view = finder.findRequiredView(source, R.id.order_msg_divider_line, "field 'lineView'");
        // Divider views need no cast because the fields are declared as View.
        target.lineView = view;
        view = finder.findRequiredView(source, R.id.msg_list_divider_line, "field 'lineListView'");
        target.lineListView = view;
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind assigned.
        target.mTvMsgTitle = null;
        target.mTvMsgContent = null;
        target.mTvTime = null;
        target.icon_msg_right = null;
        target.lineView = null;
        target.lineListView = null;
    }
}
