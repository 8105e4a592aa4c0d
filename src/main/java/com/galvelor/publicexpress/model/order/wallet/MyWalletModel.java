/*
 * Declares the wallet and payment requests: balance and log queries, recharge and withdrawal,
 * coupons, payment channels and order payment, withdrawal-channel management, and pay-password
 * checks. Every method takes a string parameter map and a raw BaseOnListener and returns nothing,
 * so results are delivered only through the listener.
 */
package com.galvelor.publicexpress.model.order.wallet;

import com.galvelor.publicexpress.presenter.BaseOnListener;

import java.util.Map;

public interface MyWalletModel {

    /**
     * The interface fixes no keys for the map; MyWalletModelImpl stores it unchanged as the
     * request parameters.
     */
    void getWalletInfo(Map<String,String> map,BaseOnListener baseOnListener);
    void getAccountBalance(Map<String,String> map,BaseOnListener baseOnListener);
    void getMoneyLog(Map<String,String> map,BaseOnListener baseOnListener);
    void reCharge(Map<String,String> map,BaseOnListener baseOnListener);
    void withdraw(Map<String,String> map,BaseOnListener baseOnListener);
    void getCoupon(Map<String,String> map,BaseOnListener baseOnListener);
    void getCouponList(Map<String,String> map,BaseOnListener baseOnListener);
    void getCouponListWithOrder(Map<String,String> map,BaseOnListener baseOnListener);
    void getPayChannel(Map<String,String> map,BaseOnListener baseOnListener);
    void getPayOrderInfo(Map<String,String> map,BaseOnListener baseOnListener);
    /**
     * makePayOrder and orderPay are separate calls. In MyWalletModelImpl they use different URLs
     * but both parse into PayOrderDto.
     */
    void makePayOrder(Map<String,String> map,BaseOnListener baseOnListener);
    void orderPay(Map<String,String> map,BaseOnListener baseOnListener);
    void orderWeChatPay(Map<String,String> map,BaseOnListener baseOnListener);
    void confirmPaypal(Map<String,String> map,BaseOnListener baseOnListener);

    /**
     * 添加取款渠道
     * @param map
     * @param baseOnListener
     */
    void addMoneyChannel(Map<String,String> map,BaseOnListener baseOnListener);

    /**
     * 获取提现渠道列表
     * @param map
     * @param baseOnListener
     */
    void getMoneyChannelList(Map<String,String> map,BaseOnListener baseOnListener);

    /**
     * 获取提现渠道明细
     * @param map
     * @param baseOnListener
     */
    void getMoneyChannelDetail(Map<String,String> map,BaseOnListener baseOnListener);

    /**
     * 删除提现渠道
     * @param map
     * @param baseOnListener
     */
    void deleteWithDrawChannel(Map<String,String> map,BaseOnListener baseOnListener);



    /**
     * 验证交易密码
     * @param map
     * @param baseOnListener
     */
    void verifyPayPwd(Map<String,String> map, BaseOnListener baseOnListener);



}
