/*
 * Implemented by MyOrderTabFragment, which treats 1 and 2 as distinct error types in onError.
 */
package com.galvelor.publicexpress.ui.mvpview;

import com.galvelor.publicexpress.bean.order.OrderDto;

public interface MyOrderView {
    void setData(OrderDto data);

    void onError(int i);
}
