/*
 * Wraps the order-creation reply: ret from the base envelope plus res.orderId, the id the new
 * order received.
 */
package com.galvelor.publicexpress.bean.order;

import com.galvelor.publicexpress.bean.BaseResponseDto;

/**
 * Reply of order creation: res.orderId.
 */
public class CreateOrderDto extends BaseResponseDto {
    private Res res;

    public Res getRes() {
        return res;
    }

    public static class Res {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
