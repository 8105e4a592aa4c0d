/*
 * Connects a CreatePlanActivity instance to its inflated layout. bind looks up each required view
 * by id and casts it into the target's fields, then gives the clickable rows and buttons
 * debouncing listeners that forward to the activity's handler methods, and finally reads the
 * comment length limit and word-count template from resources. unbind clears only the eight view
 * fields; the click listeners stay on the views and the two resource values stay set. bind has to
 * run before the activity reads any of these fields.
 */
package com.galvelor.publicexpress.ui.activity.order.plan;

import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.widget.EditTextWithDel;

public class CreatePlanActivity$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.order.plan.CreatePlanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error instead of returning null when the id is absent; the quoted
    // description only names the member in that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    // castView checks the found view against the field's type, so a layout that changes this id to
    // another widget fails here and not later in the activity.
    target.mToolBar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.tv_startDate, "field 'tv_startDate'");
    target.tv_startDate = (TextView) finder.castView(view, R.id.tv_startDate, "field 'tv_startDate'");
    view = finder.findRequiredView(source, R.id.tv_endDate, "field 'tv_endDate'");
    target.tv_endDate = (TextView) finder.castView(view, R.id.tv_endDate, "field 'tv_endDate'");
    view = finder.findRequiredView(source, R.id.et_desc, "field 'et_desc'");
    target.et_desc = (EditTextWithDel) finder.castView(view, R.id.et_desc, "field 'et_desc'");
    view = finder.findRequiredView(source, R.id.tv_from, "field 'mEtFrom'");
    target.mEtFrom = (TextView) finder.castView(view, R.id.tv_from, "field 'mEtFrom'");
    view = finder.findRequiredView(source, R.id.tv_to, "field 'mEtTo'");
    target.mEtTo = (TextView) finder.castView(view, R.id.tv_to, "field 'mEtTo'");
    view = finder.findRequiredView(source, R.id.tv_transport_tool, "field 'tv_transport_tool'");
    target.tv_transport_tool = (TextView) finder.castView(view, R.id.tv_transport_tool, "field 'tv_transport_tool'");
    view = finder.findRequiredView(source, R.id.tv_words, "field 'mTvWords'");
    target.mTvWords = (TextView) finder.castView(view, R.id.tv_words, "field 'mTvWords'");
    // The click handlers sit on the whole row containers, not on the TextViews bound above, so a
    // tap anywhere on the row reaches the handler.
    view = finder.findRequiredView(source, R.id.trip_line_start_address, "method 'locateFrom'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not open a chooser or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locateFrom();
      }
    });
    view = finder.findRequiredView(source, R.id.trip_line_end_address, "method 'locateTo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locateTo();
      }
    });
    view = finder.findRequiredView(source, R.id.trip_line_start_time, "method 'setStartDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setStartDate();
      }
    });
    view = finder.findRequiredView(source, R.id.trip_line_end_time, "method 'setEndDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setEndDate();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'cancelPlan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelPlan();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'submitPlan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitPlan();
      }
    });
    view = finder.findRequiredView(source, R.id.trip_choose_tool, "method 'getReceiverTools'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getReceiverTools();
      }
    });
    // Resources come from the finder's context for the source, and are read once, so later
    // configuration changes do not update MAX_LENGTH or textCountTmp.
    Resources res = finder.getContext(source).getResources();
    target.MAX_LENGTH = res.getInteger(R.integer.create_plan_comment_max);
    target.textCountTmp = res.getString(R.string.common_tip_input_words);
  }

  @Override
  public void unbind(T target) {
    // Only view references are cleared; the resource fields keep their values after unbind.
    target.mToolBar = null;
    target.tv_startDate = null;
    target.tv_endDate = null;
    target.et_desc = null;
    target.mEtFrom = null;
    target.mEtTo = null;
    target.tv_transport_tool = null;
    target.mTvWords = null;
  }
}
