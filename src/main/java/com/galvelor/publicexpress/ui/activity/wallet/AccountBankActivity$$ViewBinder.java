/*
 * Binds the AccountBankActivity layout to that activity's fields and click handler. bind looks up
 * each required view by id in the source, casts it to the field's type, stores it on the target,
 * and sets a debounced listener on the confirm button that calls ok(). unbind later clears the
 * view fields; it must follow bind on the same target.
 */
package com.galvelor.publicexpress.ui.activity.wallet;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class AccountBankActivity$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.wallet.AccountBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the description string when the id is not
    // in the source, so a layout without any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.card_user_name, "field 'card_user_name'");
    target.card_user_name = (EditText) finder.castView(view, R.id.card_user_name, "field 'card_user_name'");
    view = finder.findRequiredView(source, R.id.card_number, "field 'card_number'");
    target.card_number = (EditText) finder.castView(view, R.id.card_number, "field 'card_number'");
    view = finder.findRequiredView(source, R.id.qd_name, "field 'qd_name'");
    target.qd_name = (EditText) finder.castView(view, R.id.qd_name, "field 'qd_name'");
    view = finder.findRequiredView(source, R.id.qu_info, "field 'qu_info'");
    target.qu_info = (EditText) finder.castView(view, R.id.qu_info, "field 'qu_info'");
    // The description string says that this view is only used to reach ok(), so no field receives
    // it.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'ok'");
    // A debounced listener drops a repeat tap that comes before the first is handled; ok() adds
    // its own Tools.isClickAllowed gate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.ok();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five view fields are nulled; the click listener on the confirm button is left in
    // place.
    target.mToolBar = null;
    target.card_user_name = null;
    target.card_number = null;
    target.qd_name = null;
    target.qu_info = null;
  }
}
