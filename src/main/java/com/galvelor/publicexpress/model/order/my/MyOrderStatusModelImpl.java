/*
 * Requests the order status for the stored activity. orderStatus sends method code 1 to the
 * order-status URL through RequestManager with flags false, false, and the listener, wrapped in a
 * RequestTask, receives the response parsed as OrderStatusDto.
 */
package com.galvelor.publicexpress.model.order.my;

import android.app.Activity;

import com.galvelor.publicexpress.bean.order.OrderStatusDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;

public class MyOrderStatusModelImpl {
    Activity activity;

    public MyOrderStatusModelImpl(Activity activity) {
        this.activity = activity;
    }

    public void orderStatus(BaseOnListener<OrderStatusDto> baseOnListener) {
        // No requestParams are assigned here, unlike the other models, which pass the caller's map
        // as the parameters.
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestUrl = URLConstants.getUrlOrderStatus();
        RequestManager.execute(activity,false,false, OrderStatusDto.class, requestParam, new RequestTask(baseOnListener));
    }
}
