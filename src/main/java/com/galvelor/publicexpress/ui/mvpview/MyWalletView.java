/*
 * Callbacks a wallet screen implements so a presenter can push in the balance, coupon and point
 * figures, a list of money log entries, dialog state and hints, and stop an animation.
 */
package com.galvelor.publicexpress.ui.mvpview;

import com.galvelor.publicexpress.bean.wallet.MoneyLog;

import java.util.List;

/**
 *  Description :我的钱包
 */
public interface MyWalletView {

    public void setMoney(String money);

    public void setCoupon(String coupon);

    public void setPoint(String pointCount);

    public void showDialog(boolean show);

    public void showHint(String hint);

    public void showHint(Integer hint);

    public void setPaymentRecordsData(List<MoneyLog> paymentRecordsData);

    public void hideAnim();
}
