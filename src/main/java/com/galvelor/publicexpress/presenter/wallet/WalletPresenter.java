/*
 * Contract for the wallet screens: money logs, recharge, order payment, wallet info, pay and
 * withdrawal channels, pay password checks, payment orders, coupons and account balance.
 */
package com.galvelor.publicexpress.presenter.wallet;

public interface WalletPresenter {
    //0  全部钱包日志  1  进项日志  2  支出日志[]
    void getMoneyLog(int Index,int pageSize);
    void reCharge(String money , String channel);
    void orderPay(String orderId,String money,String couponId,String payType,String payId);
    void getWalletInfo();
    void getPayChannel();
    void deleteWithDrawChannel(String withdrawCode);
    void verifyPayPwdByPayActivity(String payPwd);
    void getPayOrderInfo(String payType);
    void makePayOrder(String serverType ,String payType,String money,String payChannel,String orderId);
    void getCouponList(int page,int pageSize);
    void getCouponBySerialId(String serialId);
    void getCouponListWithOrder(String orderId);
    void getAccountBalance();
}
