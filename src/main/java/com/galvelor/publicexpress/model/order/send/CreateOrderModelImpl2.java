/*
 * Sends order-price and order-creation requests for the activity given at construction. Both
 * methods flatten a bean into a string map with Tools.converToMap, log it, and pass it with method
 * code 1 to RequestManager. They differ in URL, response type and the execute overload used.
 * createOrder first rewrites the bean's two time fields through Tools.setServerTime, so the map
 * carries the converted times.
 */
package com.galvelor.publicexpress.model.order.send;

import android.app.Activity;
import android.text.TextUtils;

import com.galvelor.publicexpress.bean.order.CreateOrderDto;
import com.galvelor.publicexpress.bean.order.OrderFormBean;
import com.galvelor.publicexpress.bean.order.ReferMoneyReqDto;
import com.galvelor.publicexpress.bean.order.ReferMoneyResDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.Tools;

import java.util.Map;

public class CreateOrderModelImpl2 implements CreateOrderModel2 {

    /**
     * Activity handed to every RequestManager.execute call made by this object.
     */
    private Activity mActivity;

    public CreateOrderModelImpl2(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void createOrder(OrderFormBean formBean, BaseOnListener baseOnListener) {

        // TextUtils.isEmpty is true for null and "", so a missing finish time is left untouched.
        // Otherwise the bean is changed in place, and the caller's object keeps the converted
        // value after the call.
        String time = formBean.getFinTime();
        if (!TextUtils.isEmpty(time)) {

            String saveTimeStr = Tools.setServerTime(time);
            formBean.setFinTime(saveTimeStr);
        }

        time = formBean.getGetTime();
        if (!TextUtils.isEmpty(time)) {

            String saveTimeStr = Tools.setServerTime(time);
            formBean.setGetTime(saveTimeStr);
        }

        try {
            // The map must be built after the time rewrites above, because it is read from the
            // bean and would otherwise hold the unconverted times.
            Map<String,String> req = Tools.converToMap(formBean);

            BaseUtils.printMap(req);
            RequestParam requestParam = new RequestParam();
            requestParam.requestMethod = 1;
            requestParam.requestParams = req ;
            requestParam.requestUrl = URLConstants.getUrlCreateOrder();
            RequestManager.execute(mActivity,true, CreateOrderDto.class, requestParam, new RequestTask(baseOnListener));

        } catch (IllegalAccessException e) {
            // If reflection fails, the trace is printed and no request is sent, so the listener
            // gets no callback at all.
            e.printStackTrace();
        }
    }

    @Override
    public void getReferMoney(ReferMoneyReqDto referMoneyDto, BaseOnListener baseOnListener) {

        try {
            Map<String, String> req = Tools.converToMap(referMoneyDto);

            BaseUtils.printMap(req);
            RequestParam requestParam = new RequestParam();
            requestParam.requestMethod = 1;
            requestParam.requestParams = req ;
            requestParam.requestUrl = URLConstants.getUrlCreateOrderPrice();
            // createOrder uses the single-boolean overload with true; this call uses the two-flag
            // overload with false, false and parses ReferMoneyResDto.
            RequestManager.execute(mActivity,false,false, ReferMoneyResDto.class, requestParam, new RequestTask(baseOnListener));

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
