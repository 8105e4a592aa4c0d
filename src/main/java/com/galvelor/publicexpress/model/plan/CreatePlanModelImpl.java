/*
 * Implements the trip plan requests over RequestManager for one Activity, which is also each
 * request's tag and hosts any progress or retry dialog. Every method builds a POST RequestParam
 * around the caller's map, and only the URL, the reply type and the dialog flags differ. submit
 * shows progress and offers retry. cancelPlan and requestInfo offer retry and finish the Activity
 * if the user declines it. The three list queries run without either.
 */
package com.galvelor.publicexpress.model.plan;

import android.app.Activity;

import com.android.volley.Request;
import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.bean.plan.PlanDetailDto;
import com.galvelor.publicexpress.bean.plan.PlanListDto;
import com.galvelor.publicexpress.bean.plan.PlanListOrderDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.util.BaseUtils;

import java.util.Map;

public class CreatePlanModelImpl implements CreatePlanModel {
    private Activity activity;

    public CreatePlanModelImpl(Activity activity) {
        this.activity = activity;
    }

    public void submit(Map<String, String> req, BaseOnListener listener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestParams = req;
        requestParam.requestMethod = Request.Method.POST;
        requestParam.requestUrl = URLConstants.getUrlTripPlan();
        // The short execute overload turns on both progress and retry, and a declined retry is
        // passed on to the listener's onRetryCancel.
        RequestManager.execute(activity, BaseResponseDto.class, requestParam, new RequestTask(listener));
    }

    public void cancelPlan(Map<String, String> req, BaseOnListener listener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestParams = req;
        requestParam.requestMethod = Request.Method.POST;
        requestParam.requestUrl = URLConstants.getCancelUrl();
        // Overriding onRetryCancel replaces RequestTask's forwarding, so declining or dismissing
        // the retry dialog closes the Activity and the listener's onRetryCancel is not called.
        RequestManager.execute(activity, true, true, BaseResponseDto.class, requestParam, new RequestTask<BaseResponseDto>(listener) {
            @Override
            public void onRetryCancel() {
                activity.finish();
            }
        });
    }

    public void requestInfo(Map<String, String> req, BaseOnListener listener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestParams = req;
        requestParam.requestMethod = Request.Method.POST;
        requestParam.requestUrl = URLConstants.getUrlTripPlanInfo();
        // Unlike cancelPlan, no progress view is shown here, but a failure still opens the retry
        // dialog when the Activity supports one.
        RequestManager.execute(activity, false, true, PlanDetailDto.class, requestParam, new RequestTask<PlanDetailDto>(listener) {
            @Override
            public void onRetryCancel() {
                activity.finish();
            }
        });
    }

    public void getPlanList(Map<String, String> req, BaseOnListener listener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = Request.Method.POST;
        requestParam.requestParams = req;
        requestParam.requestUrl = URLConstants.getUrlTripPlanList();
        BaseUtils.printMap(req);
        // No progress and no retry dialog, so errors reach the listener only through RequestTask's
        // callbacks.
        RequestManager.execute(activity, false, false, PlanListDto.class, requestParam, new RequestTask(listener));
    }

    @Override
    public void getTripPlanMyList(Map<String, String> req, BaseOnListener listener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = Request.Method.POST;
        requestParam.requestParams = req;
        requestParam.requestUrl = URLConstants.getUrlTripPlanMyList();
        BaseUtils.printMap(req);
        RequestManager.execute(activity, false, false, PlanListDto.class, requestParam, new RequestTask(listener));
    }

    @Override
    public void getPlanOrder(Map<String, String> req, BaseOnListener listener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = Request.Method.POST;
        requestParam.requestParams = req;
        requestParam.requestUrl = URLConstants.getMsgListUrl();
        BaseUtils.printMap(req);
        // The reply is parsed as PlanListOrderDto, not as PlanListDto like the two other list
        // queries.
        RequestManager.execute(activity, false, false, PlanListOrderDto.class, requestParam, new RequestTask(listener));
    }

}
