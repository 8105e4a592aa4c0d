/*
 * Order creation contract: success carries the new order id, and errors carry an untyped value.
 */
package com.galvelor.publicexpress.ui.mvpview;

public interface CreateOrderView {
    void onSuccess(String orderId);

    void onError(Object t);
}
