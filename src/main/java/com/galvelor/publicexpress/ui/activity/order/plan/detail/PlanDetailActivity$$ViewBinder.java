/*
 * Connects PlanDetailActivity's annotated fields to the views of its content layout and wires the
 * next-step button to carryThing. bind looks up each id in source, casts the view to the field's
 * type and assigns it, and unbind clears the same fields. ButterKnife.bind(this) in the activity
 * must run after setContentView, because every lookup here is required and the activity uses these
 * fields right after binding.
 */
package com.galvelor.publicexpress.ui.activity.order.plan.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class PlanDetailActivity$$ViewBinder<T extends PlanDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error naming the quoted field when the id is absent
   * from source, so a layout missing any of these ids breaks binding instead of leaving a null
   * field. castView uses the same text if the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    // The scroll view and the loading view are stored as plain View, so no cast is needed for
    // them.
    view = finder.findRequiredView(source, R.id.order_detail_scrollview, "field 'order_detail_scrollview'");
    target.order_detail_scrollview = view;
    view = finder.findRequiredView(source, R.id.ll_btn_bottom, "field 'll_btn_bottom'");
    target.ll_btn_bottom = finder.castView(view, R.id.ll_btn_bottom, "field 'll_btn_bottom'");
    view = finder.findRequiredView(source, R.id.head_photo, "field 'head_photo'");
    target.head_photo = finder.castView(view, R.id.head_photo, "field 'head_photo'");
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'tv_head_title'");
    target.tv_head_title = finder.castView(view, R.id.tv_head_title, "field 'tv_head_title'");
    view = finder.findRequiredView(source, R.id.order_detail_time, "field 'order_detail_time'");
    target.order_detail_time = finder.castView(view, R.id.order_detail_time, "field 'order_detail_time'");
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tv_rank'");
    target.tv_rank = finder.castView(view, R.id.tv_rank, "field 'tv_rank'");
    view = finder.findRequiredView(source, R.id.tv_from_value, "field 'tv_from_value'");
    target.tv_from_value = finder.castView(view, R.id.tv_from_value, "field 'tv_from_value'");
    view = finder.findRequiredView(source, R.id.tv_to_value, "field 'tv_to_value'");
    target.tv_to_value = finder.castView(view, R.id.tv_to_value, "field 'tv_to_value'");
    view = finder.findRequiredView(source, R.id.tv_get_time, "field 'tv_get_time'");
    target.tv_get_time = finder.castView(view, R.id.tv_get_time, "field 'tv_get_time'");
    view = finder.findRequiredView(source, R.id.tv_deadline, "field 'tv_deadline'");
    target.tv_deadline = finder.castView(view, R.id.tv_deadline, "field 'tv_deadline'");
    view = finder.findRequiredView(source, R.id.trip_detail_tool, "field 'trip_detail_tool'");
    target.trip_detail_tool = finder.castView(view, R.id.trip_detail_tool, "field 'trip_detail_tool'");
    view = finder.findRequiredView(source, R.id.trip_detail_info, "field 'trip_detail_info'");
    target.trip_detail_info = finder.castView(view, R.id.trip_detail_info, "field 'trip_detail_info'");
    // The click listener must be attached here, before view is reassigned to the loading view
    // below. The description names both the field and the method it feeds.
    view = finder.findRequiredView(source, R.id.btn_send_next_step, "field 'btn_send_next_step' and method 'carryThing'");
    target.btn_send_next_step = finder.castView(view, R.id.btn_send_next_step, "field 'btn_send_next_step'");
    // A click passes through ButterKnife's DebouncingOnClickListener first, then through the login
    // and isClickAllowed checks in carryThing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.carryThing();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'mLoading'");
    target.mLoading = view;
  }

  /**
   * Sets every field bound above back to null so the activity no longer holds references to the
   * released views.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.order_detail_scrollview = null;
    target.ll_btn_bottom = null;
    target.head_photo = null;
    target.tv_head_title = null;
    target.order_detail_time = null;
    target.tv_rank = null;
    target.tv_from_value = null;
    target.tv_to_value = null;
    target.tv_get_time = null;
    target.tv_deadline = null;
    target.trip_detail_tool = null;
    target.trip_detail_info = null;
    target.btn_send_next_step = null;
    target.mLoading = null;
  }
}
