/*
 * Binds CommentActivity's views and resource values. bind looks up each required view in the
 * source by id, casts it to the field's type and assigns it to the target. It then reads the
 * comment length limit and the word-count tip template from the source context's resources. unbind
 * clears only the five view fields, so MAX_LENGTH and textCountTmp keep their values.
 */
package com.galvelor.publicexpress.ui.activity.order.comment;

import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.widget.LoveView;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field text passed here if the id is
        // absent from the source, so every view listed here must exist in the layout.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.lv_speed, "field 'lv_speed'");
        target.lv_speed = finder.castView(view, R.id.lv_speed, "field 'lv_speed'");
        view = finder.findRequiredView(source, R.id.tv_speed, "field 'tv_speed'");
        target.tv_speed = finder.castView(view, R.id.tv_speed, "field 'tv_speed'");
        view = finder.findRequiredView(source, R.id.edit_comment, "field 'mEditText'");
        target.mEditText = finder.castView(view, R.id.edit_comment, "field 'mEditText'");
        view = finder.findRequiredView(source, R.id.tv_words, "field 'mTvWords'");
        target.mTvWords = finder.castView(view, R.id.tv_words, "field 'mTvWords'");
        
        // Resources are read after the views and come from whatever context the source supplies,
        // so the two values always match the current configuration.
        Resources res = finder.getContext(source).getResources();
        target.MAX_LENGTH = res.getInteger(R.integer.order_comment_max);
        target.textCountTmp = res.getString(R.string.common_tip_input_words);
    }

    /**
     * The resource-backed int and String fields are deliberately left alone; only references to
     * views are dropped.
     */
    @Override public void unbind(T target) {
        target.mToolbar = null;
        target.lv_speed = null;
        target.tv_speed = null;
        target.mEditText = null;
        target.mTvWords = null;
    }
}
