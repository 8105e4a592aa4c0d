/*
 * Sends an order cancellation with its reason and mode to the server, then hands the returned
 * result code to the hosting screen. The constructor casts the activity to OrderCancelReasonView,
 * so the activity must implement it, and builds the model on that same activity.
 */
package com.galvelor.publicexpress.presenter.order.cancel;

import android.app.Activity;

import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.model.order.cancel.OrderCancelReasonModel;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.mvpview.OrderCancelReasonView;

import java.util.Map;

public class OrderCancelReasonPresenterImpl implements
		OrderCancelReasonPresenter {
	private OrderCancelReasonModel orderCancelReasonModel;
	private OrderCancelReasonView orderCancelReasonView;

	public OrderCancelReasonPresenterImpl(Activity activity) {
		orderCancelReasonView = (OrderCancelReasonView) activity;
		orderCancelReasonModel = new OrderCancelReasonModel(activity);
	}

	@Override
	public void doCancelOrder(String orderId, String reason, String cancelMode) {
		// The reason goes out under the key descp and the cancel mode under status.
		Map<String, String> req = new PostParams()
				.with("orderId", orderId)
				.with("descp", reason)
				.with("status", cancelMode);
		orderCancelReasonModel.request(req, new BaseOnListener<BaseResponseDto>() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onSuccess(BaseResponseDto dto) {
				// Only the raw ret code is forwarded here, and the view decides what it means; the
				// pre-execute and error callbacks are left empty.
				orderCancelReasonView.getRetCode(dto.getRet());
			}

			@Override
			public void onError(Object obj) {

			}

		});

	}

}
