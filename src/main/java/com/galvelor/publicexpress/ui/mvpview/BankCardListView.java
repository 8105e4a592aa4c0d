/*
 * Paged bank card list contract. The first page and later pages go to separate calls, with calls
 * for the empty view, the more-data footer, and hiding the loading and refresh indicators.
 */
package com.galvelor.publicexpress.ui.mvpview;

import android.content.Context;

import com.galvelor.publicexpress.bean.wallet.BankCardInfo;

import java.util.List;

public interface BankCardListView {
    void showEmptyView();

    void isShowMoreDataView(boolean show);

    Context  getViewContext();

    void showBankCardList(List<BankCardInfo> bankCardInfoList);

    void hideLoadingView();

    void showMoreBankCardList(List<BankCardInfo> bankCardInfoList);

    void hideRefreshView();
}
