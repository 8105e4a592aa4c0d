/*
 * Declares the lookup of one draft order's details by id, answered with a GoodShowResDto.
 */
package com.galvelor.publicexpress.model.order.drafts;

import com.galvelor.publicexpress.bean.detail.GoodShowResDto;
import com.galvelor.publicexpress.presenter.BaseOnListener;

public interface DraftOrderModel {

    void getOrderDetail(String orderId, BaseOnListener<GoodShowResDto> listener);
}
