/*
 * Order search list contract: it receives a deliverer order reply or an error signal.
 */
package com.galvelor.publicexpress.ui.mvpview;

import com.galvelor.publicexpress.bean.order.DeliverOrderDto;

public interface FindOrderView {
    void  setData(DeliverOrderDto deliverOrderDto);

    void  onError();
}
