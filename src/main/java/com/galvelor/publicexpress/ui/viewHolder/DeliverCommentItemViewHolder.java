/*
 * Comment row holder whose layout id is chosen by the caller. The constructor binds the views and
 * makes comment_layout visible. setData(data, position) parses the score into the LoveView, the
 * speed field and a text label. It then sets the comment text and local time, hides the top line,
 * and shows the bottom line for every row after the first.
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.comment.CommentDto;
import com.galvelor.publicexpress.ui.widget.LoveView;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.Tools;

/**
 *  Description ：快递员评论详情
 */
public class DeliverCommentItemViewHolder extends BaseViewHolder<CommentDto> {
    @Bind(R.id.comment_bottom_line)
    View comment_bottom_line;
    @Bind(R.id.comment_layout)
    LinearLayout comment_layout;
    @Bind(R.id.comment_top_line)
    View comment_top_line;
    @Bind(R.id.lv_speed)
    LoveView lv_speed;
    @Bind(R.id.tv_speed)
    TextView tv_speed;
    @Bind(R.id.tv_comment)
    TextView tv_comment;
    @Bind(R.id.tv_comment_date)
    TextView tv_comment_date;

    /**
     * Holds the last score passed to initScore.
     */
    private double speed;

    public DeliverCommentItemViewHolder(ViewGroup parent, int res) {
        super(parent, res);
        ButterKnife.bind(this, itemView);
        this.comment_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Public, so a caller can set a score directly. One value drives the LoveView (with false as
     * its second argument), the speed field and the scoreToText label.
     */
    public void initScore(double score) {
        lv_speed.setStart(score, false);
        this.speed = score;
        this.tv_speed.setText(BaseUtils.scoreToText(score));
    }

    /**
     * Overload that also takes the row position. Unlike CommentViewHolder, it never calls
     * super.setData.
     */
    public void setData(CommentDto data, int position) {
        if (data != null) {
            // Any exception from parsing or from the setters ends the update early and leaves the
            // later views as they were. For example, a score of "abc" throws in parseDouble before
            // the comment text is set.
            try {
                // A null or empty score skips initScore, so the LoveView and label keep the values
                // from the last row bound to this holder.
                if (!TextUtils.isEmpty(data.getScore())) {
                    initScore(Double.parseDouble(data.getScore()));
                }
                tv_comment.setText(data.getInfo());
                tv_comment_date.setText(Tools.setLocalTime(data.getTime()));
                comment_top_line.setVisibility(View.GONE);
                // Rows after the first show their bottom line; position 0 leaves it as the layout
                // or an earlier binding left it.
                if (position != 0) {
                    comment_bottom_line.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        }
    }
}
