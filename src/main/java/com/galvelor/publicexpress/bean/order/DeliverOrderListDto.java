/*
 * Adds to BaseResponseDto a single DeliverOrderDto under res, which reads null until set; despite
 * the List in the class name, res is one object, not a list.
 */
package com.galvelor.publicexpress.bean.order;

import com.galvelor.publicexpress.bean.BaseResponseDto;

public class DeliverOrderListDto  extends BaseResponseDto {


    private DeliverOrderDto res;

    public DeliverOrderDto getRes() {
        return res;
    }

    public void setRes(DeliverOrderDto res) {
        this.res = res;
    }


}
