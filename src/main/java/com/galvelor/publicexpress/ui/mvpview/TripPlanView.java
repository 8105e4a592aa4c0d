/*
 * Receives a TripPlan to show and the outcome of a submit, either ok or an integer error type.
 */
package com.galvelor.publicexpress.ui.mvpview;

import com.galvelor.publicexpress.bean.plan.TripPlan;

/**
 *  Description :行程界面
 */
public interface TripPlanView {

    void submitError(int type);

    void setData(TripPlan plan);

    void submitOk();
}
