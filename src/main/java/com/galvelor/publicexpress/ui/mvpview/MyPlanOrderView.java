/*
 * Plan order list contract: a reply with an integer flag, or an error signal.
 */
package com.galvelor.publicexpress.ui.mvpview;

import com.galvelor.publicexpress.bean.plan.PlanListOrderDto;

public interface MyPlanOrderView {
    void setData(PlanListOrderDto data, Integer flag);

    void onError();
}
