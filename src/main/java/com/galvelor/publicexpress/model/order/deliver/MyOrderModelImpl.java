/*
 * Fetches the user's order list. getMyOrder sends the caller's map as given, with method code 1,
 * to the my-order-list endpoint, using the constructor's Activity as context. MyOrderListDto is
 * the response class given to RequestManager, along with a raw RequestTask around the listener.
 */
package com.galvelor.publicexpress.model.order.deliver;

import android.app.Activity;

import com.galvelor.publicexpress.bean.order.MyOrderListDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.util.BaseUtils;

import java.util.Map;

public class MyOrderModelImpl implements MyOrderModel {
    private Activity activity;

    public MyOrderModelImpl(Activity activity) {
        this.activity = activity;
    }

    /**
     * 获取订单
     */
    @Override
    public void getMyOrder(Map<String, String> req,final BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = req;
        requestParam.requestUrl = URLConstants.getUrlMyOrderList();
        BaseUtils.printMap(req);
        // Both flags are false here, the same pair that getMsg passes in MessageModelImpl.
        RequestManager.execute(activity,false, false, MyOrderListDto.class,
                requestParam, new RequestTask(baseOnListener));
    }
}
