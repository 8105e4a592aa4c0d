/*
 * Order detail contract that adds button enabling and prompts for recharge, applying as deliverer,
 * markup, bargain success and collection success.
 */
package com.galvelor.publicexpress.ui.mvpview;

public interface FindOrderDetailView extends BaseView {
    //设置是否可以点击
    void setButClick(boolean b);

    void askRecharge();

    void askIfApplyDeliver();

    void askIfApplyDeliverRetry();

    void markup();

    void bargainSuccess();

    void collectSuccess();
}
