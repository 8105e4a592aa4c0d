/*
 * Wires the twelve view fields and two string fields of PlanMyItemViewHolder to its row layout and
 * its resources. bind finds each required view by id in source through the ButterKnife Finder and
 * casts it to the field's type. It then reads the two message-count strings from the resources of
 * the context that source belongs to. unbind clears only the view fields. The ids, types and names
 * here must match the @Bind and @BindString annotations on the holder, which calls
 * ButterKnife.bind from its constructor.
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlanMyItemViewHolder$$ViewBinder<T extends PlanMyItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. A layout that lacks any of these ids, or holds a different view class
   * for one, makes bind fail with the quoted field description.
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
    // mLlTool is a plain View field, so no cast is needed and any view under ll_tool is accepted.
    target.mLlTool = view;
    view = finder.findRequiredView(source, R.id.tv_tool_name, "field 'mTvToolName'");
    target.mTvToolName = finder.castView(view, R.id.tv_tool_name, "field 'mTvToolName'");
    view = finder.findRequiredView(source, R.id.trip_end_address, "field 'trip_end_address'");
    target.trip_end_address = finder.castView(view, R.id.trip_end_address, "field 'trip_end_address'");
    view = finder.findRequiredView(source, R.id.trip_end_time, "field 'trip_end_time'");
    target.trip_end_time = finder.castView(view, R.id.trip_end_time, "field 'trip_end_time'");
    view = finder.findRequiredView(source, R.id.trip_create_time, "field 'trip_create_time'");
    target.trip_create_time = finder.castView(view, R.id.trip_create_time, "field 'trip_create_time'");
    view = finder.findRequiredView(source, R.id.ll_trip_status, "field 'll_trip_status'");
    target.ll_trip_status = finder.castView(view, R.id.ll_trip_status, "field 'll_trip_status'");
    view = finder.findRequiredView(source, R.id.trip_status, "field 'trip_status'");
    target.trip_status = finder.castView(view, R.id.trip_status, "field 'trip_status'");
    view = finder.findRequiredView(source, R.id.trip_status_desc, "field 'trip_status_desc'");
    target.trip_status_desc = finder.castView(view, R.id.trip_status_desc, "field 'trip_status_desc'");
    // The strings are read only after every view has been found, so a missing view fails before
    // any resource lookup. The context is taken from the item view passed in as source.
    Resources res = finder.getContext(source).getResources();
    // Both strings are loaded once per holder at bind time. The holder then reuses the same text
    // for every plan it shows when it builds the message-count line.
    target.countStr = res.getString(R.string.plan_tip_has_msg_count);
    target.finishCountStr = res.getString(R.string.plan_tip_finish_msg_count);
  }

  /**
   * Nulls only the view fields. countStr and finishCountStr keep their values after unbind.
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
    target.ll_trip_status = null;
    target.trip_status = null;
    target.trip_status_desc = null;
  }
}
