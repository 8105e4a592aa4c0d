/*
 * Binds the three public TextView fields of PointLogViewHolder to item_name_1, item_number and
 * item_time in its row layout, and nulls them on unbind. Every view is required and cast to
 * TextView. A layout without any of these ids therefore fails inside the holder's constructor.
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

public class PointLogViewHolder$$ViewBinder<T extends PointLogViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_name_1, "field 'name'");
    target.name = finder.castView(view, R.id.item_name_1, "field 'name'");
    view = finder.findRequiredView(source, R.id.item_number, "field 'number'");
    target.number = finder.castView(view, R.id.item_number, "field 'number'");
    view = finder.findRequiredView(source, R.id.item_time, "field 'time'");
    target.time = finder.castView(view, R.id.item_time, "field 'time'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.number = null;
    target.time = null;
  }
}
