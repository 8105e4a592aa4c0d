/*
 * Order creation view extended with a callback for the reference price reply.
 */
package com.galvelor.publicexpress.ui.mvpview;

import com.galvelor.publicexpress.bean.order.ReferMoneyResDto;

public interface CreateOrderFrag2View extends CreateOrderView {
    void onPriceSuccess(ReferMoneyResDto referMoneyResDto);
}
