/*
 * Butter Knife binder for OrderCancelReasonActivity: bind resolves the toolbar, the reason
 * RadioGroup and seven reason RadioButtons, casting each into its field, then attaches a
 * DebouncingOnClickListener so the submit button calls submit. unbind nulls the nine view fields
 * but leaves the listener on the button.
 */
package com.galvelor.publicexpress.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class OrderCancelReasonActivity$$ViewBinder<T extends OrderCancelReasonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.rg_order_cancel, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.rg_order_cancel, "field 'radioGroup'");
    // The first button's id rb_cancel1 maps to the field rb_cancel, while the others keep matching
    // numbers (rb_cancel2 to rb_cancel2 and so on).
    view = finder.findRequiredView(source, R.id.rb_cancel1, "field 'rb_cancel'");
    target.rb_cancel = finder.castView(view, R.id.rb_cancel1, "field 'rb_cancel'");
    view = finder.findRequiredView(source, R.id.rb_cancel2, "field 'rb_cancel2'");
    target.rb_cancel2 = finder.castView(view, R.id.rb_cancel2, "field 'rb_cancel2'");
    view = finder.findRequiredView(source, R.id.rb_cancel3, "field 'rb_cancel3'");
    target.rb_cancel3 = finder.castView(view, R.id.rb_cancel3, "field 'rb_cancel3'");
    view = finder.findRequiredView(source, R.id.rb_cancel4, "field 'rb_cancel4'");
    target.rb_cancel4 = finder.castView(view, R.id.rb_cancel4, "field 'rb_cancel4'");
    view = finder.findRequiredView(source, R.id.rb_cancel5, "field 'rb_cancel5'");
    target.rb_cancel5 = finder.castView(view, R.id.rb_cancel5, "field 'rb_cancel5'");
    view = finder.findRequiredView(source, R.id.rb_cancel6, "field 'rb_cancel6'");
    target.rb_cancel6 = finder.castView(view, R.id.rb_cancel6, "field 'rb_cancel6'");
    view = finder.findRequiredView(source, R.id.rb_cancel7, "field 'rb_cancel7'");
    target.rb_cancel7 = finder.castView(view, R.id.rb_cancel7, "field 'rb_cancel7'");
    // The submit button is looked up only to attach the click handler; no field keeps it, which is
    // why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_cancel_submit, "method 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.submit();
        }
      });
  }

  /**
   * Clears every field set in bind, in the same order; it assumes bind has already filled them.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.radioGroup = null;
    target.rb_cancel = null;
    target.rb_cancel2 = null;
    target.rb_cancel3 = null;
    target.rb_cancel4 = null;
    target.rb_cancel5 = null;
    target.rb_cancel6 = null;
    target.rb_cancel7 = null;
  }
}
