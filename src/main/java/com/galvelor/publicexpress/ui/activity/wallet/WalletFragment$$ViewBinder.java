/*
 * Binds the wallet screen's views to a WalletFragment and releases them again. bind looks up each
 * view in the source by resource id and stores it in the matching target field. Fields typed
 * narrower than View are cast first. Each lookup is required, so a layout missing any of these ids
 * makes bind fail with a message naming the field. unbind nulls the same ten fields so the
 * fragment stops holding the view tree.
 */
package com.galvelor.publicexpress.ui.activity.wallet;

import android.view.View;

import butterknife.ButterKnife;

import com.galvelor.publicexpress.R;

public class WalletFragment$$ViewBinder<T extends com.galvelor.publicexpress.ui.activity.wallet.WalletFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_balance_count, "field 'mAccountMoney'");
    target.mAccountMoney = finder.castView(view, R.id.tv_balance_count, "field 'mAccountMoney'");
    view = finder.findRequiredView(source, R.id.tv_exchange_money, "field 'mBtnExchangeMoney'");
    // mBtnExchangeMoney, mBtnCashAdvance and mHorizontalScroollBar are declared as plain View, so
    // their lookups are assigned without a cast.
    target.mBtnExchangeMoney = view;
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'mAccountGrade'");
    target.mAccountGrade = finder.castView(view, R.id.tv_grade, "field 'mAccountGrade'");
    view = finder.findRequiredView(source, R.id.tv_cash_advance, "field 'mBtnCashAdvance'");
    target.mBtnCashAdvance = view;
    view = finder.findRequiredView(source, R.id.tv_money_log_all, "field 'mTvMoneyLogAll'");
    target.mTvMoneyLogAll = finder.castView(view, R.id.tv_money_log_all, "field 'mTvMoneyLogAll'");
    view = finder.findRequiredView(source, R.id.tv_income, "field 'mTvMoneyIncome'");
    target.mTvMoneyIncome = finder.castView(view, R.id.tv_income, "field 'mTvMoneyIncome'");
    view = finder.findRequiredView(source, R.id.tv_expense, "field 'mTvMoneyExpense'");
    target.mTvMoneyExpense = finder.castView(view, R.id.tv_expense, "field 'mTvMoneyExpense'");
    view = finder.findRequiredView(source, R.id.horizontal_scroll_bar, "field 'mHorizontalScroollBar'");
    target.mHorizontalScroollBar = view;
    view = finder.findRequiredView(source, R.id.wallet_view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.wallet_view_pager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here. A field added to bind must also be nulled here, or
    // the fragment keeps a stale view after its view is destroyed.
    target.mToolbar = null;
    target.mAccountMoney = null;
    target.mBtnExchangeMoney = null;
    target.mAccountGrade = null;
    target.mBtnCashAdvance = null;
    target.mTvMoneyLogAll = null;
    target.mTvMoneyIncome = null;
    target.mTvMoneyExpense = null;
    target.mHorizontalScroollBar = null;
    target.mViewPager = null;
  }
}
