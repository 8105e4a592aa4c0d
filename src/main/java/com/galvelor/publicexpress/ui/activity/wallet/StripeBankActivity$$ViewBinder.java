/*
 * Connects the views of a StripeBankActivity layout to the activity's fields and routes OK-button
 * clicks to its ok() method. bind looks up each view by resource id through the finder, casts it
 * to the field's declared type and stores it on the target, so it must run after the content view
 * is set and before any field is read. unbind clears the same field references. The quoted
 * description in each lookup names the field or method in the error ButterKnife raises when a
 * required id is absent from the layout.
 */
package com.galvelor.publicexpress.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class StripeBankActivity$$ViewBinder<T extends StripeBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.select_bank_list, "field 'select_bank_list'");
    target.select_bank_list = finder.castView(view, R.id.select_bank_list, "field 'select_bank_list'");
    view = finder.findRequiredView(source, R.id.bank_username_layout, "field 'bank_username_layout'");
    target.bank_username_layout = finder.castView(view, R.id.bank_username_layout, "field 'bank_username_layout'");
    view = finder.findRequiredView(source, R.id.security_code_layout, "field 'security_code_layout'");
    target.security_code_layout = finder.castView(view, R.id.security_code_layout, "field 'security_code_layout'");
    view = finder.findRequiredView(source, R.id.security_code_layout_line, "field 'security_code_layout_line'");
    // The field is typed as a plain View, so the found view is stored without a cast.
    target.security_code_layout_line = view;
    view = finder.findRequiredView(source, R.id.bank_username, "field 'bank_username'");
    target.bank_username = finder.castView(view, R.id.bank_username, "field 'bank_username'");
    view = finder.findRequiredView(source, R.id.card_number, "field 'card_number'");
    target.card_number = finder.castView(view, R.id.card_number, "field 'card_number'");
    view = finder.findRequiredView(source, R.id.year, "field 'year'");
    target.year = finder.castView(view, R.id.year, "field 'year'");
    view = finder.findRequiredView(source, R.id.month, "field 'month'");
    target.month = finder.castView(view, R.id.month, "field 'month'");
    view = finder.findRequiredView(source, R.id.security_code, "field 'security_code'");
    target.security_code = finder.castView(view, R.id.security_code, "field 'security_code'");
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'ok'");
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on OK does not
    // start two card submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.ok();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener set on btn_ok in bind stays attached
   * to the button.
   */
  @Override public void unbind(T target) {
    target.mToolBar = null;
    target.select_bank_list = null;
    target.bank_username_layout = null;
    target.security_code_layout = null;
    target.security_code_layout_line = null;
    target.bank_username = null;
    target.card_number = null;
    target.year = null;
    target.month = null;
    target.security_code = null;
  }
}
