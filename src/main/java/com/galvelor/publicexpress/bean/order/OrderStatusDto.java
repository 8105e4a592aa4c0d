/*
 * Adds to BaseResponseDto one OrderStatus object under res, which reads null until set.
 */
package com.galvelor.publicexpress.bean.order;

import com.galvelor.publicexpress.bean.BaseResponseDto;

public class OrderStatusDto extends BaseResponseDto{

    private OrderStatus res ;

    public OrderStatus getRes() {
        return res;
    }

    public void setRes(OrderStatus res) {
        this.res = res;
    }



}
