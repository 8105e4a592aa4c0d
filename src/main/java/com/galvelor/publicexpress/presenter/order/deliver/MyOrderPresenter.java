/*
 * Declares a paged query of the user's orders by type and status.
 */
package com.galvelor.publicexpress.presenter.order.deliver;

public interface MyOrderPresenter {
	public void requestMyOrderInformation(String page, String pageSize, String type, String status);
}
