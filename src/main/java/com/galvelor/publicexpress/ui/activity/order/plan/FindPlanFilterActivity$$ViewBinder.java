/*
 * Connects FindPlanFilterActivity to its layout: bind looks up each required view by id in source,
 * casts it and stores it in the target's fields. It then attaches debounced click listeners that
 * call the activity's date and transport-tool handlers. unbind clears the same five view fields,
 * so bind must run before the activity touches them, and the fields are not usable after unbind.
 */
package com.galvelor.publicexpress.ui.activity.order.plan;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.ui.widget.EditTextWithDel;

public class FindPlanFilterActivity$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.order.plan.FindPlanFilterActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, so the layout must contain every id
   * listed here. The description string names the field or method in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.et_departure, "field 'et_departure'");
    target.et_departure = (EditTextWithDel) finder.castView(view, R.id.et_departure, "field 'et_departure'");
    view = finder.findRequiredView(source, R.id.et_destination, "field 'et_destination'");
    target.et_destination = (EditTextWithDel) finder.castView(view, R.id.et_destination, "field 'et_destination'");
    view = finder.findRequiredView(source, R.id.tv_startDate, "field 'tv_startDate'");
    target.tv_startDate = (TextView) finder.castView(view, R.id.tv_startDate, "field 'tv_startDate'");
    view = finder.findRequiredView(source, R.id.tv_transport_tool, "field 'tv_transport_tool'");
    target.tv_transport_tool = (TextView) finder.castView(view, R.id.tv_transport_tool, "field 'tv_transport_tool'");
    // These two rows are looked up only to receive clicks. No field keeps them, which is why
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.trip_line_start_time, "method 'setStartDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setStartDate();
      }
    });
    view = finder.findRequiredView(source, R.id.trip_choose_tool, "method 'getReceiverTools'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getReceiverTools();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.et_departure = null;
    target.et_destination = null;
    target.tv_startDate = null;
    target.tv_transport_tool = null;
  }
}
