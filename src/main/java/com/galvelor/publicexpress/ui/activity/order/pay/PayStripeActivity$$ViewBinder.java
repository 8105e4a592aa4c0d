/*
 * Connects the card payment screen's fields to views in its layout and sends two clicks to its
 * methods. bind looks up each view by id in the source, casts it to the field's type and stores it
 * on the target, then attaches debounced click listeners that call selectBankList and ok. unbind
 * later clears the same view fields. bind must run before the screen touches any of these fields,
 * and the listeners stay attached after unbind because it clears only the fields.
 */
package com.galvelor.publicexpress.ui.activity.order.pay;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

/**
 * T is bounded to the activity so its package-private fields and click methods can be set and
 * called directly.
 */
public class PayStripeActivity$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.order.pay.PayStripeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the source, so a
    // layout missing any of these views stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    // This view is both a field and a click target, so it is looked up once and used for both.
    view = finder.findRequiredView(source, R.id.select_bank_list, "field 'select_bank_list' and method 'selectBankList'");
    target.select_bank_list = finder.castView(view, R.id.select_bank_list, "field 'select_bank_list'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBankList();
      }
    });
    view = finder.findRequiredView(source, R.id.bank_username_layout, "field 'bank_username_layout'");
    target.bank_username_layout = finder.castView(view, R.id.bank_username_layout, "field 'bank_username_layout'");
    view = finder.findRequiredView(source, R.id.security_code_layout, "field 'security_code_layout'");
    target.security_code_layout = finder.castView(view, R.id.security_code_layout, "field 'security_code_layout'");
    view = finder.findRequiredView(source, R.id.order_num_id_layout, "field 'order_num_id_layout'");
    // No cast is needed because the field is declared as a plain View.
    target.order_num_id_layout = view;
    view = finder.findRequiredView(source, R.id.card_number, "field 'card_number'");
    target.card_number = finder.castView(view, R.id.card_number, "field 'card_number'");
    view = finder.findRequiredView(source, R.id.year, "field 'year'");
    target.year = finder.castView(view, R.id.year, "field 'year'");
    view = finder.findRequiredView(source, R.id.month, "field 'month'");
    target.month = finder.castView(view, R.id.month, "field 'month'");
    view = finder.findRequiredView(source, R.id.spMonth, "field 'spMonth'");
    target.spMonth = finder.castView(view, R.id.spMonth, "field 'spMonth'");
    view = finder.findRequiredView(source, R.id.spYear, "field 'spYear'");
    target.spYear = finder.castView(view, R.id.spYear, "field 'spYear'");
    view = finder.findRequiredView(source, R.id.security_code, "field 'security_code'");
    target.security_code = finder.castView(view, R.id.security_code, "field 'security_code'");
    // The confirm button has no field; it is looked up only to attach the listener that starts
    // card submission.
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
  }

  /**
   * Only the eleven view fields are nulled; the two click listeners remain on their views.
   */
  @Override
  public void unbind(T target) {
    target.mToolBar = null;
    target.select_bank_list = null;
    target.bank_username_layout = null;
    target.security_code_layout = null;
    target.order_num_id_layout = null;
    target.card_number = null;
    target.year = null;
    target.month = null;
    target.spMonth = null;
    target.spYear = null;
    target.security_code = null;
  }
}
