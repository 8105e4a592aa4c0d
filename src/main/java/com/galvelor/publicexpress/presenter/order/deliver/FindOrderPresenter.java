/*
 * Declares the request for a page of orders that can be taken.
 */
package com.galvelor.publicexpress.presenter.order.deliver;

import com.galvelor.publicexpress.bean.order.MyOrder;

public interface FindOrderPresenter {
	void requestInformation(MyOrder requestMap, boolean isRefresh);
}
