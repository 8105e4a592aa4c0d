/*
 * Account money screen contract: it supplies a context to the caller and shows the balance and
 * grade as text, plus three money log lists driven separately.
 */
package com.galvelor.publicexpress.ui.mvpview;

import android.content.Context;

import com.galvelor.publicexpress.bean.wallet.MoneyLog;

import java.util.List;

public interface AccountMoneyView {
    Context getViewContext();

    void showAccountMoney(String accountMoney);

    void showAccountGrade(String accountGrade);

    void clearAccountIncomeDetail();

    void clearAccountExpenseDetail();

    void clearAccountAllDetail();

    /**
     * Each of the three lists (income, expense, all) has a clear call, a first-page show call, an
     * append call for later pages and an empty-state call.
     */
    void showAccountIncomeDetail(List<MoneyLog> moneyLogList);

    void showMoreAccountIncomeDetail(List<MoneyLog> moneyLogList);

    void showAccountIncomeDetailEmpty();

    void showAccountExpenseDetail(List<MoneyLog> moneyLogList);

    void showMoreAccountExpenseDetail(List<MoneyLog> moneyLogList);

    void showAccountExpenseDetailEmpty();

    void showAccountAllDetail(List<MoneyLog> moneyLogList);

    void showMoreAccountAllDetail(List<MoneyLog> moneyLogList);

    void showEmptyAccountAllDetail();
}
