/*
 * Declares the order-detail actions: submitting a counter-offer, accepting the order, and asking
 * whether bargaining is still open. Each answers through a BaseResponseDto listener.
 */
package com.galvelor.publicexpress.model.order.deliver;

import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.presenter.BaseOnListener;

public interface FindOrderDetailModel {
    void submitBargain(PostParams params, BaseOnListener<BaseResponseDto> listener);
    void submitReceive(PostParams params,BaseOnListener<BaseResponseDto> listener);
    void checkIfCanBargain(String orderId,BaseOnListener<BaseResponseDto> listener);
}
