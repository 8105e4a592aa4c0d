/*
 * Contract for a paged, filtered, sorted trip-plan list request, and a second list request taking
 * two URLs plus two texts.
 */
package com.galvelor.publicexpress.presenter.plan;

import com.galvelor.publicexpress.bean.plan.TripPlanFilter;

public interface PlanListPresenter {
    void requestPlanList(String beginAddr, String endAddr, String type, String sort,
                         String page, TripPlanFilter filter);

    void requestMyPlanOrderList(String urlGetTripPlanList, String urlSearchTripPlanList, String planTip, String requestText);



}
