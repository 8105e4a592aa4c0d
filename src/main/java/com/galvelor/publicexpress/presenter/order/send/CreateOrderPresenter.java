/*
 * Contract for submitting an order built from a string map of fields.
 */
package com.galvelor.publicexpress.presenter.order.send;

import java.util.Map;

public interface CreateOrderPresenter {
    void createOrder(Map<String, String> requestMap);
}
