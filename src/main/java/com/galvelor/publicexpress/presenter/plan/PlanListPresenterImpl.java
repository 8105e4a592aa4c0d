/*
 * Builds paged request parameters for two list screens (trip plans, and help orders under one
 * plan), sends them through CreatePlanModel, and hands each outcome back to a view. Each
 * constructor sets up one mode: a MyPlanView with a TripPlan adapter, or a MyPlanOrderView with a
 * MyHelpOrder adapter. requestPlanList relies on the first constructor and requestMyPlanOrderList
 * on the second, because each method reports only to the view that its constructor stored. A
 * server result code of 2 on the plan list opens a dialog that leads to the courier application
 * screen.
 */
package com.galvelor.publicexpress.presenter.plan;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.plan.MyHelpOrder;
import com.galvelor.publicexpress.bean.plan.PlanListDto;
import com.galvelor.publicexpress.bean.plan.PlanListOrderDto;
import com.galvelor.publicexpress.bean.plan.TripPlan;
import com.galvelor.publicexpress.bean.plan.TripPlanFilter;
import com.galvelor.publicexpress.model.plan.CreatePlanModel;
import com.galvelor.publicexpress.model.plan.CreatePlanModelImpl;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.activity.applydeliver.ApplyDeliverFirstActivity;
import com.galvelor.publicexpress.ui.activity.order.plan.detail.MyPlanHelpListFragment;
import com.galvelor.publicexpress.ui.activity.order.plan.plan.MyPlanListFragment;
import com.galvelor.publicexpress.ui.mvpview.MyPlanOrderView;
import com.galvelor.publicexpress.ui.mvpview.MyPlanView;

import java.util.Map;

public class PlanListPresenterImpl implements PlanListPresenter{

    private RecyclerArrayAdapter<TripPlan> adapter;
    private RecyclerArrayAdapter<MyHelpOrder> myOrderAdapter;

    private MyPlanView myPlanView;
    private MyPlanOrderView myPlanOrderView;

    private CreatePlanModel createPlanModel;

    public boolean flag;
    /**
     * Host activity used to build the model and, in showDeliverDialog, to build the dialog and
     * start the next screen.
     */
    private Activity activity;
    private Activity myOrderActivity;

    /**
     * activity is set only when the view is a MyPlanListFragment; for any other MyPlanView it
     * stays null.
     */
    public PlanListPresenterImpl(MyPlanView myPlanView, RecyclerArrayAdapter<TripPlan> adapter) {
        if(myPlanView instanceof MyPlanListFragment){
            this.activity = ((MyPlanListFragment) myPlanView).getActivity();
        }
        this.myPlanView = myPlanView;
        this.createPlanModel = new CreatePlanModelImpl(this.activity);
        this.adapter = adapter;
    }

    public PlanListPresenterImpl(MyPlanOrderView myPlanOrderView, RecyclerArrayAdapter<MyHelpOrder> myOrderAdapter) {
        // The cast requires the view to be a MyPlanHelpListFragment; any other MyPlanOrderView
        // throws ClassCastException here.
        this.myOrderActivity = ((MyPlanHelpListFragment)myPlanOrderView).getActivity();
        this.myPlanOrderView = myPlanOrderView;
        this.createPlanModel = new CreatePlanModelImpl(this.activity);
        this.myOrderAdapter = myOrderAdapter;
    }

    @Override
    public void requestPlanList(String page, String pageSize, String dataType, String logicType, String flag, TripPlanFilter tripPlanFilter) {
        // page, pageSize, dataType and logicType are always sent. Each filter field is added only
        // when it is non-empty, so a filter with only an end address set adds just endAddr. The
        // tool code goes out under the key "tool".
        PostParams p = new PostParams().with("page", page).with("pageSize", pageSize)
                .with("dataType", dataType).with("logicType", logicType);
        if(tripPlanFilter != null) {
            if(!TextUtils.isEmpty(tripPlanFilter.getBeginAddr()))
                p.with("beginAddr", tripPlanFilter.getBeginAddr());
            if(!TextUtils.isEmpty(tripPlanFilter.getEndAddr()))
                p.with("endAddr", tripPlanFilter.getEndAddr());
            if(!TextUtils.isEmpty(tripPlanFilter.getToolCode()))
                p.with("tool", tripPlanFilter.getToolCode());
            if(!TextUtils.isEmpty(tripPlanFilter.getBeginTime()))
                p.with("beginTime", tripPlanFilter.getBeginTime());
        }

        // 下拉刷新时不需要添加flag参数
        if (!"1".equals(page) && !TextUtils.isEmpty(flag)) {
            // Example: page "2" with flag "abc" sends flag=abc; page "1" never sends it, even when
            // a flag is given.
            p.with("flag", flag);
        }

        // The model reports through one of four callbacks: a parsed response, an error, a timeout,
        // or a lost connection.
        createPlanModel.getPlanList(p, new BaseOnListener<PlanListDto>() {
            @Override
            public void onSuccess(PlanListDto response) {
                // 判空, 请求失败
                if (response == null) {
                    // A null response is reported as null data, not as an error.
                    myPlanView.setData(null);
                    return;
                }

                // ret 1 delivers the list and ret 2 prompts courier authentication. Any other
                // value calls neither setData nor onError, so the view gets no callback.
                switch (response.getRet()) {
                    case 1:
                        myPlanView.setData(response.getRes());
                        break;
                    case 2:
                        showDeliverDialog();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Object error) {
                // Errors, timeouts and disconnections all reach the view as the same onError call.
                myPlanView.onError();
            }

            @Override
            public void onTimeOut() {
                myPlanView.onError();
            }

            @Override
            public void onDisconnected() {
                myPlanView.onError();
            }
        });
    }

    @Override
    public void requestMyPlanOrderList(String page, String pageSize, String tripId, String flag) {
        // p is typed as Map, so the optional flag below is added with put rather than with.
        Map<String, String> p = new PostParams().with("page", page).with("pageSize", pageSize)
                .with("tripId", tripId);

        // 下拉刷新时不需要添加flag参数
        if (!"1".equals(page) && !TextUtils.isEmpty(flag)) {
            p.put("flag", flag);
        }

        createPlanModel.getPlanOrder(p, new BaseOnListener<PlanListOrderDto>() {
            @Override
            public void onSuccess(PlanListOrderDto myOrderListDto) {
                // 判空, 请求失败
                if (myOrderListDto == null) {
                    // Both the null case and the missing-res case report null data with a message
                    // count of 0.
                    myPlanOrderView.setData(null, 0);
                    return;
                }

                switch (myOrderListDto.getRet()) {
                    case 1:
                        if (myOrderListDto.getRes() != null) {
                            // The whole DTO is passed along with the message count taken from its
                            // res.
                            myPlanOrderView.setData(myOrderListDto, myOrderListDto.getRes().getMsgNum());
                        } else {
                            myPlanOrderView.setData(null, 0);
                        }

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Object error) {
                myPlanOrderView.onError();
            }

            @Override
            public void onTimeOut() {
                myPlanOrderView.onError();
            }

            @Override
            public void onDisconnected() {
                myPlanOrderView.onError();
            }
        });
    }

    /**
     * 显示配送员认证对话框
     */
    private void showDeliverDialog() {
        // Uses the activity field for both the dialog and the navigation. Only the positive button
        // has a handler, so cancel simply closes the dialog.
        new MaterialDialog.Builder(activity)
                .theme(Theme.LIGHT)
                .title(R.string.common_dialog_warning_prompt)
                .content(R.string.find_order_must_be_deliver)
                .positiveText(R.string.common_ok)
                .negativeText(R.string.common_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        activity.startActivity(new Intent(activity, ApplyDeliverFirstActivity.class));
                    }
                })
                .show();
    }
}
