/*
 * Submits an order cancellation. request puts the caller's map into a RequestParam with method
 * code 1 and the cancel endpoint, then runs it through RequestManager with a RequestTask wrapped
 * around the listener. The Activity from the constructor is the request context.
 */
package com.galvelor.publicexpress.model.order.cancel;

import android.app.Activity;

import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;

import java.util.Map;

public class OrderCancelReasonModel {

    private Activity activity;

    public OrderCancelReasonModel(Activity activity) {
        this.activity = activity;
    }

    public void request(Map<String, String> requestParams,
                        BaseOnListener<BaseResponseDto> listener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestUrl = URLConstants.getUrlOrderCancel();
        requestParam.requestParams = requestParams;

        // This uses the overload without the two boolean flags that the other models in this
        // package pass.
        RequestManager.execute(activity, BaseResponseDto.class,
                requestParam, new RequestTask<BaseResponseDto>(
                        listener));
    }
}
