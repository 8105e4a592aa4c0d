/*
 * Declares the request for the user's own order list, which takes caller-built fields and a
 * listener.
 */
package com.galvelor.publicexpress.model.order.deliver;

import com.galvelor.publicexpress.presenter.BaseOnListener;

import java.util.Map;

public interface MyOrderModel {
    /**
     * 获取订单
     */
    void getMyOrder(Map<String, String> req, BaseOnListener baseOnListener);

}
