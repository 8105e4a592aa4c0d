/*
 * Adds to BaseResponseDto one OrderDto under res; res is a single object, not a list.
 */
package com.galvelor.publicexpress.bean.order;

import com.galvelor.publicexpress.bean.BaseResponseDto;

public class MyOrderListDto extends BaseResponseDto {


    private OrderDto res  ;
    public OrderDto getRes() {
        return res;
    }

    public void setRes(OrderDto res) {
        this.res = res;
    }

}
