/*
 * Trip plan list contract: it receives the plan reply or an error signal.
 */
package com.galvelor.publicexpress.ui.mvpview;

import com.galvelor.publicexpress.bean.plan.TripPlanDto;

public interface MyPlanView {
    void setData(TripPlanDto data);

    void onError();
}
