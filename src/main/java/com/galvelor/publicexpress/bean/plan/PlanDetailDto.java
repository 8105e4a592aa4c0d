/*
 * Response wrapper whose res payload is a single TripPlan, carried beside the inherited
 * BaseResponseDto fields.
 */
package com.galvelor.publicexpress.bean.plan;

import com.galvelor.publicexpress.bean.BaseResponseDto;

public class PlanDetailDto extends BaseResponseDto {
    private TripPlan res;

    public TripPlan getRes() {
        return res;
    }

    public void setRes(TripPlan res) {
        this.res = res;
    }
}
