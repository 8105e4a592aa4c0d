/*
 * Declares the trip plan requests a presenter can make; each takes the request parameters as a
 * string map and returns nothing, so any result has to come back through the given listener.
 */
package com.galvelor.publicexpress.model.plan;

import com.galvelor.publicexpress.presenter.BaseOnListener;

import java.util.Map;

public interface CreatePlanModel {

    public void submit(Map<String, String> req, BaseOnListener listener);

    public void cancelPlan(Map<String, String> req, BaseOnListener listener);

    public void requestInfo(Map<String, String> req, BaseOnListener listener);

    public void getPlanList(Map<String, String> req, BaseOnListener listener);

    public void getTripPlanMyList(Map<String, String> req, BaseOnListener listener);

    public void getPlanOrder(Map<String, String> req, BaseOnListener listener);
}
