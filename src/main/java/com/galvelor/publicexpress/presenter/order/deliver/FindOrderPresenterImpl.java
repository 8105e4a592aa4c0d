/*
 * Loads the list of orders that can be taken through the model. Each outcome reaches the view
 * either as data or as a single error call. The refresh flag goes to the model unchanged.
 */
package com.galvelor.publicexpress.presenter.order.deliver;

import android.app.Activity;

import com.galvelor.publicexpress.bean.order.DeliverOrderListDto;
import com.galvelor.publicexpress.bean.order.MyOrder;
import com.galvelor.publicexpress.model.order.deliver.FindOrderModel;
import com.galvelor.publicexpress.model.order.deliver.FindOrderModelImpl;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.mvpview.FindOrderView;

public class FindOrderPresenterImpl implements FindOrderPresenter {
	private FindOrderModel findOrderModel;
	private FindOrderView findOrderView;
	private Activity activity;

	public FindOrderPresenterImpl(FindOrderView findOrderView, Activity activity) {
		this.activity = activity;
		this.findOrderView = findOrderView;
		// The model is bound to the activity argument, which is kept separate from the view object
		// passed alongside it.
		findOrderModel = new FindOrderModelImpl(this.activity);
	}

	@Override
	public void requestInformation(MyOrder dto, boolean isRefresh) {
		findOrderModel.requestInformation(dto, new BaseOnListener<DeliverOrderListDto>() {

			@Override
			public void onSuccess(DeliverOrderListDto obj) {
				// Only ret 1 updates the view. Other codes end in onError.
				if (obj.getRet() == 1) {
					findOrderView.setData(obj.getRes());
				} else {
					findOrderView.onError();
				}
			}

			@Override
			public void onError(Object obj) {
				// Error, timeout and disconnect all end in the same onError call, so the view
				// cannot tell them apart.
				findOrderView.onError();
			}

			@Override
			public void onTimeOut() {
				findOrderView.onError();
			}

			@Override
			public void onDisconnected() {
				findOrderView.onError();
			}
		}, isRefresh);
	}

}
