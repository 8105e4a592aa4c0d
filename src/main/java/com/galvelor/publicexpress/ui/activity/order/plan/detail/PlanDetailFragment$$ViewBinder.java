/*
 * Binds PlanDetailFragment's fields to the views of its inflated layout and wires the cancel
 * button to cancelPlan. Here source is the fragment's root view passed to ButterKnife.bind(this,
 * view). unbind nulls each field that bind sets.
 */
package com.galvelor.publicexpress.ui.activity.order.plan.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class PlanDetailFragment$$ViewBinder<T extends PlanDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids makes binding fail with a
   * message naming the quoted field instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_detail_scrollview, "field 'order_detail_scrollview'");
    target.order_detail_scrollview = view;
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
    // ll_btn_cancel is the container whose visibility the fragment toggles. btn_cancel is the
    // clickable view and is bound to tv_btn_cancel.
    view = finder.findRequiredView(source, R.id.ll_btn_cancel, "field 'll_btn_cancel'");
    target.ll_btn_cancel = finder.castView(view, R.id.ll_btn_cancel, "field 'll_btn_cancel'");
    // The click listener has to be set on this view before view is reused for the loading view.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'tv_btn_cancel' and method 'cancelPlan'");
    target.tv_btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'tv_btn_cancel'");
    // DebouncingOnClickListener filters clicks before cancelPlan runs, and cancelPlan applies its
    // own isClickAllowed check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelPlan();
      }
    });
    // mLoading is kept as a plain View because the fragment only changes its visibility.
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'mLoading'");
    target.mLoading = view;
  }

  /**
   * Clears each field set in bind so the fragment stops referencing views once they are released.
   */
  @Override public void unbind(T target) {
    target.order_detail_scrollview = null;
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
    target.ll_btn_cancel = null;
    target.tv_btn_cancel = null;
    target.mLoading = null;
  }
}
