/*
 * Sends a filled OrderFormBean to the create-order model and requests a reference price, reporting
 * results to a CreateOrderView. It can be built from an activity that implements the view. It can
 * also be built from CreateOrder2Fragment2, in which case the fragment's host activity goes to the
 * model, so the fragment must already be attached. Price requests additionally need the view to
 * implement CreateOrderFrag2View.
 */
package com.galvelor.publicexpress.presenter.order.send;

import android.app.Activity;
import android.text.TextUtils;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.order.CreateOrderDto;
import com.galvelor.publicexpress.bean.order.OrderFormBean;
import com.galvelor.publicexpress.bean.order.ReferMoneyReqDto;
import com.galvelor.publicexpress.bean.order.ReferMoneyResDto;
import com.galvelor.publicexpress.event.common.RefreshEvent;
import com.galvelor.publicexpress.model.order.send.CreateOrderModel2;
import com.galvelor.publicexpress.model.order.send.CreateOrderModelImpl2;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.fragment.CreateOrder2Fragment2;
import com.galvelor.publicexpress.ui.mvpview.CreateOrderFrag2View;
import com.galvelor.publicexpress.ui.mvpview.CreateOrderView;
import com.galvelor.publicexpress.util.BaseUtils;

import org.greenrobot.eventbus.EventBus;

public class CreateOrderPresenter2 {

    private Activity activity;
    private CreateOrderView createOrderView;
    private CreateOrderModel2 model;

    public CreateOrderPresenter2(Activity context) {
        this.activity = context;
        // The activity must implement CreateOrderView, or this cast throws ClassCastException.
        createOrderView = (CreateOrderView) context;
        model = new CreateOrderModelImpl2(context);
    }

    public CreateOrderPresenter2(CreateOrder2Fragment2 fragment) {
        activity = fragment.getActivity();
        this.createOrderView = fragment;
        model = new CreateOrderModelImpl2(activity);
    }

    public void createOrder(OrderFormBean data) {
        model.createOrder(data, new BaseOnListener<CreateOrderDto>() {
            @Override
            public void onSuccess(CreateOrderDto response) {

                // ret 1 posts a RefreshEvent on the default EventBus before passing the new order
                // id to the view. 0 and -102 share one error toast, while 4 and -103 each get
                // their own. Any other code produces no feedback.
                switch (response.getRet()) {
                    case 4:
                        BaseUtils.Toast(R.string.create_order_time_invalid);
                        break;
                    case -102:
                    case 0:
                        BaseUtils.Toast(R.string.common_tip_error_data_error);
                        break;
                    case 1:
                        EventBus.getDefault().post(new RefreshEvent());
                        createOrderView.onSuccess(response.getRes().getOrderId());
                        break;
                    case -103:
                        BaseUtils.Toast(R.string.create_order_time_limit);
                        break;
                }
            }

            @Override
            public void onError(Object error) {
                // Only onError is overridden, so timeouts and disconnects use BaseOnListener's own
                // behaviour.
                createOrderView.onError(error);
            }
        });
    }

    public void getReferMoney(ReferMoneyReqDto referMoneyDto) {
        String weight = referMoneyDto.gWeight;
        // An empty or null weight is replaced with "0.1" inside the caller's DTO itself, so an
        // item with no weight is still quoted.
        if (TextUtils.isEmpty(weight)) {
            referMoneyDto.gWeight = "0.1";
        }
        // The cast happens before the request, so a view lacking CreateOrderFrag2View fails at
        // once with ClassCastException.
        final CreateOrderFrag2View view = (CreateOrderFrag2View)createOrderView;
        model.getReferMoney(referMoneyDto, new BaseOnListener<ReferMoneyResDto>() {
            @Override
            public void onSuccess(ReferMoneyResDto response) {
                view.onPriceSuccess(response);
            }

            @Override
            public void onDisconnected() {
                // Each failure path reports null through the success callback, so onPriceSuccess
                // must treat null as no price.
                view.onPriceSuccess(null);
            }

            @Override
            public void onError(Object error) {
                view.onPriceSuccess(null);
            }

            @Override
            public void onTimeOut() {
                view.onPriceSuccess(null);
            }
        });
    }

}
