/*
 * Binds the seven view fields of DeliverCommentItemViewHolder: the two divider lines are kept as
 * plain Views, and the layout, the LoveView and three TextViews are cast to their field types. The
 * holder takes its layout id from its caller, so any layout used with it must contain all seven
 * ids, or the required lookup fails and names the quoted field. unbind nulls every one of them.
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.widget.LoveView;

public class DeliverCommentItemViewHolder$$ViewBinder<T extends DeliverCommentItemViewHolder>
        implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each divider line is assigned without castView, because both divider fields are declared
        // as View.
        view = finder.findRequiredView(source, R.id.comment_top_line, "field 'comment_top_line'");
        target.comment_top_line = view;
        view = finder.findRequiredView(source,
                R.id.comment_bottom_line,
                "field 'comment_bottom_line'");
        target.comment_bottom_line = view;
        view = finder.findRequiredView(source,
                R.id.comment_layout,
                "field 'comment_layout'");
        // comment_layout is cast to LinearLayout to match its field; the holder's constructor sets
        // it to visible right after binding.
        target.comment_layout = finder.castView(view, R.id.comment_layout, "field 'comment_layout'");
        view = finder.findRequiredView(source, R.id.lv_speed, "field 'lv_speed'");
        // lv_speed becomes a LoveView, the custom widget that the holder later passes the score
        // to.
        target.lv_speed = finder.castView(view, R.id.lv_speed, "field 'lv_speed'");
        view = finder.findRequiredView(source, R.id.tv_speed, "field 'tv_speed'");
        target.tv_speed = finder.castView(view, R.id.tv_speed, "field 'tv_speed'");
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
        target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
        view = finder.findRequiredView(source, R.id.tv_comment_date, "field 'tv_comment_date'");
        target.tv_comment_date = finder.castView(view,
                R.id.tv_comment_date,
                "field 'tv_comment_date'");
    }

    /**
     * Releases all seven references that bind assigned.
     */
    @Override
    public void unbind(T target) {
        target.comment_top_line = null;
        target.comment_bottom_line = null;
        target.comment_layout = null;
        target.lv_speed = null;
        target.tv_speed = null;
        target.tv_comment = null;
        target.tv_comment_date = null;
    }
}
