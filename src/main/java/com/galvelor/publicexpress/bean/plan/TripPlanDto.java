/*
 * Holds a flag string and a list of TripPlan entries besides the inherited BaseResponseDto fields.
 */
package com.galvelor.publicexpress.bean.plan;

import com.galvelor.publicexpress.bean.BaseResponseDto;

import java.util.List;

public class TripPlanDto extends BaseResponseDto {
    private String flag;
    /**
     * Stays null until set, so callers must check before iterating.
     */
    private List<TripPlan> tripList;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<TripPlan> getTripList() {
        return tripList;
    }

    public void setTripList(List<TripPlan> tripList) {
        this.tripList = tripList;
    }
}
