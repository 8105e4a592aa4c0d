/*
 * Adds to BaseResponseDto one GoodShowDto stored in field res but exposed through accessors named
 * goodShowRes rather than res.
 */
package com.galvelor.publicexpress.bean.detail;

import com.galvelor.publicexpress.bean.BaseResponseDto;

public class GoodShowResDto  extends BaseResponseDto{

    private GoodShowDto res  ;

    public GoodShowDto getGoodShowRes() {
        return res;
    }

    public void setGoodShowRes(GoodShowDto res) {
        this.res = res;
    }



}
