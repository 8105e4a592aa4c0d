/*
 * Trip plan detail contract that receives a single plan.
 */
package com.galvelor.publicexpress.ui.mvpview;

import com.galvelor.publicexpress.bean.plan.TripPlan;

public interface MyDetailView {
    void setData(TripPlan plan);
}
