/*
 * Posts an order id and a trip id to the trip-plan message URL through RequestManager and reports
 * the server's answer to a CarryListView. The view must itself be an Activity, because the
 * constructor casts it to get the request context.
 */
package com.galvelor.publicexpress.presenter.plan;

import android.app.Activity;

import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.bean.plan.TripPlanDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.mvpview.CarryListView;
import com.galvelor.publicexpress.util.BaseUtils;

public class CarryListPresenterImpl implements CarryListPresenter{

    private CarryListView view;
    private Activity activity;

    public CarryListPresenterImpl(CarryListView view) {
        this.view = view;
        activity = (Activity)view;
    }


    @Override
    public void helpMeBring(String orderId, String tripId) {
        RequestParam requestParam = new RequestParam();
        // Both ids are put into the parameter map as given, with no check for empty values.
        requestParam.requestParams = new PostParams().with("orderId", orderId).with("tripId", tripId);
        requestParam.requestMethod = 1;
        requestParam.requestUrl = URLConstants.getUrlTripPlanSendMsg();
        BaseUtils.printMap(requestParam.requestParams);

        RequestManager.execute(activity, true, true, TripPlanDto.class, requestParam, new RequestTask(new BaseOnListener<BaseResponseDto>(){
            @Override
            public void onSuccess(BaseResponseDto response) {

                // ret 1 notifies the view, and ret 2 and ret 3 each show a fixed toast text. Other
                // ret values do nothing here, and only onSuccess is overridden.
                switch (response.getRet()) {
                    case 1:
                        view.onSuccess();
                        break;
                    case 2:
                        BaseUtils.Toast("不能发给自己的行程");
                        break;
                    case 3:
                        BaseUtils.Toast("行程失效");
                        break;
                }
            }
        }));
    }
}
