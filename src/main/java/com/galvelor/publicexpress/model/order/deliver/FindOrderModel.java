/*
 * Declares the paged order-list query, which is built from a MyOrder filter and reported to a
 * listener.
 */
package com.galvelor.publicexpress.model.order.deliver;

import com.galvelor.publicexpress.bean.order.MyOrder;
import com.galvelor.publicexpress.presenter.BaseOnListener;

public interface FindOrderModel {
    void requestInformation(MyOrder dto, BaseOnListener listener, boolean isRefresh);

}
