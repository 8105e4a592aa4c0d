/*
 * Balance screen contract that adds balance text, money log entries and a channel-deletion result
 * to the wallet view calls.
 */
package com.galvelor.publicexpress.ui.mvpview;

import com.galvelor.publicexpress.bean.wallet.MoneyLog;

import java.util.List;

public interface AccountBalanceView extends BaseWalletView {
    void setAccountBalance(String balance);

    void setMoneyLog(List<MoneyLog> moneyLogList);

    void deleteWithDrawChannelTip(boolean success);

    void hideAnim();
}
