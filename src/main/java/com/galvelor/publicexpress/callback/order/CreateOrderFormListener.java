/*
 * Declares the callbacks an order-creation form fragment needs from its host, on top of the
 * generic form listener for OrderFormBean: progress display, address-picker and location hooks,
 * origin, expiry check and picked images.
 */
package com.galvelor.publicexpress.callback.order;

import com.galvelor.publicexpress.bean.order.OrderFormBean;
import com.galvelor.publicexpress.callback.FormFragmentListener;
import com.galvelor.publicexpress.util.photopicker.bean.UploadImageInfo;

import java.util.List;

/**
 * Fragment预约下单界面监听
 */
public interface CreateOrderFormListener extends FormFragmentListener<OrderFormBean> {
    void showProgress();
    void dismissProgress();
    boolean getWaitToOpenChooseAddress();
    void setWaitToOpenChooseAddress(boolean waitToOpenChooseAddress);
    void initLocationService();
    String getActivityFrom();
    boolean timeHasExpired();
    List<UploadImageInfo> getPicPath();
}
