/*
 * Binds CommentViewHolder's six view fields to the views in its row and clears them again on
 * unbind. Each lookup is required, so a row without one of these ids makes findRequiredView fail,
 * and the quoted field name appears in that error. castView returns the type of the field it is
 * assigned to, so each view must really be of that type.
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.widget.StarView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentViewHolder$$ViewBinder<T extends CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Reused as a holder for each lookup result before it is cast into its field.
    View view;
    view = finder.findRequiredView(source, R.id.comment_face, "field 'face_img'");
    target.face_img = finder.castView(view, R.id.comment_face, "field 'face_img'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
    view = finder.findRequiredView(source, R.id.tv_comment_date, "field 'tv_comment_date'");
    target.tv_comment_date = finder.castView(view, R.id.tv_comment_date, "field 'tv_comment_date'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'");
    target.mTvScore = finder.castView(view, R.id.tv_score, "field 'mTvScore'");
    // The title id is cast to StarView, because that is how mTvPTitle is declared, so the layout
    // must use a StarView there.
    view = finder.findRequiredView(source, R.id.tv_p_title, "field 'mTvPTitle'");
    target.mTvPTitle = finder.castView(view, R.id.tv_p_title, "field 'mTvPTitle'");
  }

  /**
   * Clears the same six fields bind assigned, so the holder stops holding the row's views; setData
   * is not usable on this holder afterwards.
   */
  @Override public void unbind(T target) {
    target.face_img = null;
    target.tv_name = null;
    target.tv_comment = null;
    target.tv_comment_date = null;
    target.mTvScore = null;
    target.mTvPTitle = null;
  }
}
