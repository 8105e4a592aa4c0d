/*
 * Attaches the twelve view fields of PlanItemViewHolder to the views in its row layout, and
 * releases them. bind resolves each id in source with the ButterKnife Finder and assigns the
 * result. unbind nulls the same twelve fields. The ids and field types here must match the @Bind
 * annotations on the holder. A missing id or a type mismatch fails during bind, and the holder's
 * constructor, which calls ButterKnife.bind, fails with it.
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlanItemViewHolder$$ViewBinder<T extends PlanItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row's item view passed by ButterKnife.bind. Every lookup is required, so when
   * bind returns normally, none of these fields is null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_photo, "field 'head_photo'");
    target.head_photo = finder.castView(view, R.id.head_photo, "field 'head_photo'");
    view = finder.findRequiredView(source, R.id.trip_user_name, "field 'trip_user_name'");
    target.trip_user_name = finder.castView(view, R.id.trip_user_name, "field 'trip_user_name'");
    view = finder.findRequiredView(source, R.id.trip_start_address, "field 'trip_start_address'");
    target.trip_start_address = finder.castView(view, R.id.trip_start_address, "field 'trip_start_address'");
    view = finder.findRequiredView(source, R.id.trip_start_time, "field 'trip_start_time'");
    target.trip_start_time = finder.castView(view, R.id.trip_start_time, "field 'trip_start_time'");
    view = finder.findRequiredView(source, R.id.ll_tool, "field 'mLlTool'");
    // mLlTool is declared as a plain View, so the found view is assigned without castView, and any
    // view type under ll_tool is accepted.
    target.mLlTool = view;
    view = finder.findRequiredView(source, R.id.tv_tool_name, "field 'mTvToolName'");
    target.mTvToolName = finder.castView(view, R.id.tv_tool_name, "field 'mTvToolName'");
    view = finder.findRequiredView(source, R.id.trip_end_address, "field 'trip_end_address'");
    target.trip_end_address = finder.castView(view, R.id.trip_end_address, "field 'trip_end_address'");
    view = finder.findRequiredView(source, R.id.trip_end_time, "field 'trip_end_time'");
    target.trip_end_time = finder.castView(view, R.id.trip_end_time, "field 'trip_end_time'");
    view = finder.findRequiredView(source, R.id.trip_create_time, "field 'trip_create_time'");
    target.trip_create_time = finder.castView(view, R.id.trip_create_time, "field 'trip_create_time'");
    view = finder.findRequiredView(source, R.id.trip_status, "field 'trip_status'");
    target.trip_status = finder.castView(view, R.id.trip_status, "field 'trip_status'");
    view = finder.findRequiredView(source, R.id.trip_status_desc, "field 'trip_status_desc'");
    target.trip_status_desc = finder.castView(view, R.id.trip_status_desc, "field 'trip_status_desc'");
    view = finder.findRequiredView(source, R.id.ll_trip_status, "field 'll_trip_status'");
    // castView checks that the view under ll_trip_status is a LinearLayout, which matches the
    // field's declared type.
    target.ll_trip_status = finder.castView(view, R.id.ll_trip_status, "field 'll_trip_status'");
  }

  /**
   * Nulls the twelve fields bound above. setData must not run after this, because every view it
   * writes would be null.
   */
  @Override public void unbind(T target) {
    target.head_photo = null;
    target.trip_user_name = null;
    target.trip_start_address = null;
    target.trip_start_time = null;
    target.mLlTool = null;
    target.mTvToolName = null;
    target.trip_end_address = null;
    target.trip_end_time = null;
    target.trip_create_time = null;
    target.trip_status = null;
    target.trip_status_desc = null;
    target.ll_trip_status = null;
  }
}
