/*
 * Contract for loading one order's detail and for its follow-up actions. Apart from getGoodDetail,
 * each method takes plain values such as the order id rather than a prepared map.
 */
package com.galvelor.publicexpress.model.detail;

import com.galvelor.publicexpress.presenter.BaseOnListener;

import java.util.Map;

public interface GoodShowModel {

    void getGoodDetail(Map<String, String> req, BaseOnListener baseOnListener);

    void pickUpGood(String orderId, BaseOnListener baseOnListener);

    /**
     * The cancelReason travels with the order id in the same request.
     */
    void cancelOrder(String orderId,String cancelReason, BaseOnListener baseOnListener);

    void bargainCancelOrder(String orderId, BaseOnListener baseOnListener);

    void sendCode(String orderId, BaseOnListener baseOnListener);

    void confirmCode(String orderId, String signCode, BaseOnListener baseOnListener);

    void evaluate(String orderId, String score, String info, BaseOnListener baseOnListener);

    void releaseOrder(String orderId, BaseOnListener baseOnListener);

}
