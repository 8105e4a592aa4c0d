/*
 * Loads a draft order's details by sending orderId and a fixed type of "send" to the goods-show
 * endpoint with method code 1. The request goes through the single-flag RequestManager overload
 * with that flag set to true, and a raw RequestTask wraps the listener.
 */
package com.galvelor.publicexpress.model.order.drafts;

import android.app.Activity;

import com.galvelor.publicexpress.bean.detail.GoodShowResDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;

import java.util.HashMap;

public class DraftOrderModelImpl implements DraftOrderModel {

    private Activity mActivity;

    public DraftOrderModelImpl(Activity activity){
        mActivity = activity;
    }

    @Override
    public void getOrderDetail(String orderId, BaseOnListener listener) {
        RequestParam param = new RequestParam();
        param.requestMethod = 1;
        param.requestUrl = URLConstants.getUrlGoodShow();
        param.requestParams = new HashMap<>();
        param.requestParams.put("orderId", orderId);
        // type is fixed to "send", so callers cannot ask for another value through this method.
        param.requestParams.put("type", "send");
        RequestManager.execute(mActivity, true, GoodShowResDto.class, param, new RequestTask
                (listener));
    }
}
