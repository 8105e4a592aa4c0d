/*
 * Builds trip-plan requests as PostParams maps, sends them through CreatePlanModel and routes each
 * reply to a TripPlanView. submitTripInfo and cancelPlan both report through submitOk or
 * submitError with the server's ret code, so a view handles creation and cancellation with the
 * same two callbacks. getTripInfo feeds setData, passing null when nothing usable came back. The
 * model is created once, in the constructor, with an activity taken from the view.
 */
package com.galvelor.publicexpress.presenter.plan;

import android.app.Activity;
import android.text.TextUtils;

import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.bean.plan.PlanDetailDto;
import com.galvelor.publicexpress.bean.plan.TripPlan;
import com.galvelor.publicexpress.model.plan.CreatePlanModel;
import com.galvelor.publicexpress.model.plan.CreatePlanModelImpl;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.activity.order.plan.CreatePlanActivity;
import com.galvelor.publicexpress.ui.activity.order.plan.detail.PlanDetailActivity;
import com.galvelor.publicexpress.ui.activity.order.plan.detail.PlanDetailFragment;
import com.galvelor.publicexpress.ui.mvpview.TripPlanView;
import com.galvelor.publicexpress.util.BaseUtils;

import java.util.Map;

public class CreatePlanPresenterImpl implements CreatePlanPresenter {

    private CreatePlanModel createPlanModel;
    private TripPlanView tripPlanView;
    private Activity activity;

    public CreatePlanPresenterImpl(TripPlanView tripPlanView) {
        // The activity is the fragment's host, or the view itself when it is one of the two
        // activity types. For any other TripPlanView it stays null, and the model is built with
        // null.
        if(tripPlanView instanceof PlanDetailFragment){
            activity = ((PlanDetailFragment)tripPlanView).getActivity();
        }else if(tripPlanView instanceof PlanDetailActivity){
            activity = (Activity)tripPlanView;
        }else if(tripPlanView instanceof CreatePlanActivity){
            activity = (Activity)tripPlanView;
        }
        this.tripPlanView = tripPlanView;
        createPlanModel = new CreatePlanModelImpl(activity);
    }


    @Override
    public void submitTripInfo(TripPlan tripPlan) {
        // These six keys are always put into the map; the optional ones below are added only when
        // their value is non-empty.
        PostParams req = new PostParams().with("beginAddr", tripPlan.getBeginAddr())
                .with("endAddr", tripPlan.getEndAddr())
                .with("beginTime", tripPlan.getBeginTime())
                .with("endTime", tripPlan.getEndTime())
                .with("tool", tripPlan.getTool())
                .with("info", tripPlan.getInfo());
        if (!TextUtils.isEmpty(tripPlan.getBeginAddrDetail())) {
            req.with("beginAddrDetail", tripPlan.getBeginAddrDetail());
        }
        if (!TextUtils.isEmpty(tripPlan.getEndAddrDetail())) {
            req.with("endAddrDetail", tripPlan.getEndAddrDetail());
        }
        // Coordinates are added as a pair keyed on the first value. A non-empty beginJd sends
        // beginWd too, even if that is empty, while an empty beginJd drops both; the end pair
        // works the same way.
        if (!TextUtils.isEmpty(tripPlan.getBeginJd())) {
            req.with("beginJd", tripPlan.getBeginJd());
            req.with("beginWd", tripPlan.getBeginWd());
        }
        if (!TextUtils.isEmpty(tripPlan.getEndJd())) {
            req.with("endJd", tripPlan.getEndJd());
            req.with("endWd", tripPlan.getEndWd());
        }

        BaseUtils.printMap(req);

        createPlanModel.submit(req, new BaseOnListener<BaseResponseDto>() {
            @Override
            public void onSuccess(BaseResponseDto response) {
                // Any ret other than 1 is passed unchanged to submitError for the view to
                // interpret.
                if (response.getRet() == 1) {

                    tripPlanView.submitOk();

                } else {
                    tripPlanView.submitError(response.getRet());
                }
            }
        });
    }

    @Override
    public void getTripInfo(String tripId) {
        Map<String, String> req = new PostParams().with("tripId", tripId);
        createPlanModel.requestInfo(req, new BaseOnListener<PlanDetailDto>(){
            @Override
            public void onSuccess(PlanDetailDto response) {

                // A null response and a null res both reach the view as setData(null), so the view
                // decides how to show a missing plan.
                if (response == null || response.getRes() == null) {

                    tripPlanView.setData(null);

                } else {

                    tripPlanView.setData(response.getRes());
                }
            }
        });

    }

    @Override
    public void cancelPlan(String tripId) {
        Map<String, String> req = new PostParams().with("tripId", tripId);
        createPlanModel.cancelPlan(req, new BaseOnListener<BaseResponseDto>() {
            @Override
            public void onSuccess(BaseResponseDto response) {
                // Cancellation reuses the submit callbacks; a null response calls neither of them.
                if(response != null && 1 == response.getRet())
                {
                    tripPlanView.submitOk();
                }else if(response != null)
                {
                    tripPlanView.submitError(response.getRet());
                }
            }
        });
    }
}
