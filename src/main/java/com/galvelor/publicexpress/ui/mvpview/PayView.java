/*
 * Payment screen contract on top of BaseWalletView: a presenter fills in the order amount, account
 * balance, theme, available channels and coupons, and says whether coupons are offered. It then
 * reports the payment outcome with a hint, recharge id and code, or passes an error of any type
 * through onError.
 */
package com.galvelor.publicexpress.ui.mvpview;

import com.galvelor.publicexpress.bean.wallet.PayChannelDto;
import com.galvelor.publicexpress.bean.wallet.PayOrderInfoDto;

import java.util.List;

/**
 *  Description :支付给快递员
 */
public interface PayView extends BaseWalletView {

    public void setOpenCoupon(boolean opencoupon);

    public void setPayChannel(List<PayChannelDto.PayChannel> payChannel);

    public void setOrderMoney(String orderMoney);

    public void setAccountBalance(String accountBalance);

    public void setPayResult(boolean success,String hint,String rechargeId ,Integer code);

    public void setOrderTheme(String theme);

    public void hideAnim();

    public void onError(Object obj);

    public void setCouponList(List<PayOrderInfoDto.OrderCoupon> couponList);
}
