/*
 * Response wrapper whose res payload is a PlanOrderDto, itself a response type carrying a message
 * count and list.
 */
package com.galvelor.publicexpress.bean.plan;

import com.galvelor.publicexpress.bean.BaseResponseDto;

public class PlanListOrderDto extends BaseResponseDto {
    private PlanOrderDto res;

    public PlanOrderDto getRes() {
        return res;
    }

    public void setRes(PlanOrderDto res) {
        this.res = res;
    }
}
