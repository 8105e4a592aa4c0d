/*
 * Declares the single call a screen uses to cancel an order.
 */
package com.galvelor.publicexpress.presenter.order.cancel;

public interface OrderCancelReasonPresenter {
	public void doCancelOrder(String orderId, String reason, String cancelMode);
}
