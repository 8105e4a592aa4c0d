/*
 * Declares the order-detail actions: bargain check, bargain offer and taking an order.
 */
package com.galvelor.publicexpress.presenter.order.deliver;

public interface FindOrderDetailPresenter {
	public void checkIfCanBargain(String orderId);

	public void submitBargain(String orderId, String amount);

	public void submitReceive(String orderId);
}
