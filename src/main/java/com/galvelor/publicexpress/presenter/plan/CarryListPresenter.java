/*
 * Contract with one operation that takes an order id and a trip id.
 */
package com.galvelor.publicexpress.presenter.plan;

public interface CarryListPresenter {

    void helpMeBring(String orderId, String tripId);

}
