/*
 * Response wrapper whose res payload is a TripPlanDto, which in turn holds the trip list.
 */
package com.galvelor.publicexpress.bean.plan;

import com.galvelor.publicexpress.bean.BaseResponseDto;

public class PlanListDto extends BaseResponseDto {
    private TripPlanDto res;

    public TripPlanDto getRes() {
        return res;
    }

    public void setRes(TripPlanDto res) {
        this.res = res;
    }
}
