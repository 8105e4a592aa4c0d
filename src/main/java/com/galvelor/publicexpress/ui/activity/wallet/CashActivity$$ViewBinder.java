/*
 * Binds the CashActivity layout to its view fields, click handlers and two string resources. bind
 * looks up each required view by id, casts and stores it on the target, and sets debounced
 * listeners on the currency row, the submit button and the bank-account row, which call selectBz,
 * submit and chooseBankAccount. It then reads the two insufficient-balance strings from the source
 * context's resources. unbind clears only the view fields.
 */
package com.galvelor.publicexpress.ui.activity.wallet;

import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvelor.publicexpress.R;

public class CashActivity$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.wallet.CashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the description string, so every view listed
    // here must exist in the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.tv_bank_bz_name, "field 'tv_bank_bz_name'");
    target.tv_bank_bz_name = (TextView) finder.castView(view, R.id.tv_bank_bz_name, "field 'tv_bank_bz_name'");
    view = finder.findRequiredView(source, R.id.tv_bank_channel_name, "field 'tv_bank_channel_name'");
    target.tv_bank_channel_name = (TextView) finder.castView(view, R.id.tv_bank_channel_name, "field 'tv_bank_channel_name'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_account_num, "field 'tv_account_num'");
    target.tv_account_num = (TextView) finder.castView(view, R.id.tv_account_num, "field 'tv_account_num'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
    target.mEtMoney = (EditText) finder.castView(view, R.id.et_money, "field 'mEtMoney'");
    view = finder.findRequiredView(source, R.id.balance_money, "field 'balance_money'");
    target.balance_money = (TextView) finder.castView(view, R.id.balance_money, "field 'balance_money'");
    // The three click views are only used to set listeners and are never stored on the target.
    view = finder.findRequiredView(source, R.id.layout_bank_bz, "method 'selectBz'");
    // Debounced listeners drop a repeat tap that comes before the first has been handled;
    // chooseBankAccount also checks Tools.isClickAllowed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.selectBz();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_bank_account, "method 'chooseBankAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.chooseBankAccount();
      }
    });
    // The string resources come from the context of the source, so they follow that context's
    // configuration when bind runs.
    Resources resources = finder.getContext(source).getResources();
    target.insufficientMoney = resources.getString(R.string.cash_money_insufficient_is);
    target.insufficientMoneyMax = resources.getString(R.string.cash_money_insufficient);
  }

  /**
   * insufficientMoney and insufficientMoneyMax are not cleared, and the three listeners stay set.
   */
  @Override
  public void unbind(T target) {
    target.mToolBar = null;
    target.tv_bank_bz_name = null;
    target.tv_bank_channel_name = null;
    target.tv_name = null;
    target.tv_account_num = null;
    target.mEtMoney = null;
    target.balance_money = null;
  }
}
