/*
 * Fetches a saved draft order through the draft-order model and copies it into the create-order
 * screen's form so it can be edited again. The model is built with the same activity that the
 * presenter later updates. requestDraftOrderDetail is the only entry point, and its result arrives
 * asynchronously in the listener. The listener writes every field into the bean returned by
 * mView.getFormBean(), then hands the pictures to mView.setData.
 */
package com.galvelor.publicexpress.presenter.order.drafts;

import com.galvelor.publicexpress.bean.detail.GoodShowDto;
import com.galvelor.publicexpress.bean.detail.GoodShowResDto;
import com.galvelor.publicexpress.bean.order.OrderFormBean;
import com.galvelor.publicexpress.model.order.drafts.DraftOrderModel;
import com.galvelor.publicexpress.model.order.drafts.DraftOrderModelImpl;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.activity.order.send.CreateOrderActivity2;

public class DraftOrderDetailPresenter2 {

    private DraftOrderModel model;
    private CreateOrderActivity2 mView;

    public DraftOrderDetailPresenter2(CreateOrderActivity2 view) {
        this.mView = view;
        model = new DraftOrderModelImpl(mView);
    }

    public void requestDraftOrderDetail(final String orderId) {
        model.getOrderDetail(orderId, new BaseOnListener<GoodShowResDto>() {
            @Override
            public void onSuccess(GoodShowResDto response) {
                // Only ret 1 is acted on; any other ret leaves the form as it was.
                if (response.getRet() == 1) {
                    GoodShowDto order = response.getGoodShowRes();
                    OrderFormBean formBean = mView.getFormBean();
                    // orderId is read from the method argument rather than the response, which is
                    // why the parameter is final and can be captured by the listener.
                    formBean.setOrderId(orderId);
                    formBean.setgName(order.getgName());
                    formBean.setgWeight(order.getgWeight());
                    String money = order.getMoney();
                    // A stored "0" becomes an empty string so the field shows blank instead of 0;
                    // null and other values, such as "0.0", pass through unchanged. gValue below
                    // follows the same rule.
                    if (money != null && money.equals("0")) {
                        money = "";
                    }
                    String gValue = order.getgValue();
                    if (gValue != null && gValue.equals("0")) {
                        gValue = "";
                    }
                    formBean.setgValue(gValue);
                    formBean.setMoney(money);
                    formBean.setFinTime(order.getFinTime());
                    formBean.setGetTime(order.getGetTime());
                    formBean.setSender(order.getSender());
                    formBean.setSenderPhone(order.getSenderPhone());
                    formBean.setReceiver(order.getReceiver());
                    formBean.setReceiverPhone(order.getReceiverPhone());
                    formBean.setInfo(order.getInfo());
                    formBean.setLabels(order.getLabels());
                    formBean.setStatus(order.getStatus());
                    formBean.setSenderAddress(order.getSendAddr().getName());
                    formBean.setReceiverAddress(order.getReceiveAddr().getName());
                    formBean.setSendJd(order.getSendAddr().getJd());
                    formBean.setSendWd(order.getSendAddr().getWd());
                    formBean.setReceiveJd(order.getReceiveAddr().getJd());
                    formBean.setReceiveWd(order.getReceiveAddr().getWd());

                    // Pictures go to the view only after every form field has been set.
                    mView.setData(order.getPics());
                }
            }
        });
    }

}
