/*
 * Contract for submitting a trip plan and for loading or cancelling one by trip id.
 */
package com.galvelor.publicexpress.presenter.plan;

import com.galvelor.publicexpress.bean.plan.TripPlan;

public interface CreatePlanPresenter {

    void submitTripInfo(TripPlan tripPlan);

    void getTripInfo(String tripId);

    void cancelPlan(String tripId);
}
