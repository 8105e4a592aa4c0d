/*
 * Declares the draft-order calls: a paged list, where the caller chooses isIntercept, and the
 * deletion of one draft by id.
 */
package com.galvelor.publicexpress.model.order.drafts;

import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.bean.order.DraftsDto;
import com.galvelor.publicexpress.presenter.BaseOnListener;

public interface DraftsModel {
    void getDrafts(int page, int pageSize,boolean isIntercept, BaseOnListener<DraftsDto> listener);

    void deleteOrder(String orderId,BaseOnListener<BaseResponseDto> listener);
}
