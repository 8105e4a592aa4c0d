/*
 * Fetches one page of the user's orders filtered by type and status, and reports the result to a
 * view that is either a MyOrderTabFragment or an Activity. The constructor works out the hosting
 * activity from either form, builds the model on it and keeps it so the progress indicator can be
 * dismissed after a response.
 */
package com.galvelor.publicexpress.presenter.order.deliver;

import android.app.Activity;

import com.galvelor.publicexpress.bean.order.MyOrderListDto;
import com.galvelor.publicexpress.bean.order.OrderDto;
import com.galvelor.publicexpress.model.order.deliver.MyOrderModel;
import com.galvelor.publicexpress.model.order.deliver.MyOrderModelImpl;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.fragment.MyOrderTabFragment;
import com.galvelor.publicexpress.ui.mvpview.MyOrderView;

import java.util.Map;

public class MyOrderPresenterImpl implements MyOrderPresenter {
	private MyOrderView myOrderView;
	private MyOrderModel myOrderModel;
	private Activity activity;

	public MyOrderPresenterImpl(MyOrderView myOrderView) {
		// A fragment supplies its activity through getActivity, which returns null if the fragment
		// is not attached. Any other view must itself be an Activity, or the cast throws.
		if (myOrderView instanceof MyOrderTabFragment) {
			activity = ((MyOrderTabFragment) myOrderView).getActivity();
		} else {
			activity = (Activity) myOrderView;
		}
		this.myOrderView = myOrderView;
		myOrderModel = new MyOrderModelImpl(activity);
	}

	@Override
	public void requestMyOrderInformation(String page, String pageSize, String type, String status) {
		// All four paging and filter values are sent as strings under these keys.
		Map<String, String> requestMap = new PostParams()
				.with("page", page)
				.with("pageSize", pageSize)
				.with("type", type)
				.with("status", status);

		// The listener is a raw type, so onSuccess receives an Object and casts it to
		// MyOrderListDto.
		myOrderModel.getMyOrder(requestMap, new BaseOnListener() {

			@Override
			public void onSuccess(Object obj) {
				MyOrderListDto dto = (MyOrderListDto) obj;
				// The view gets onError(2) when there are no records and onError(1) when the
				// request fails. Any ret other than 1 or 2 leaves the view untouched.
				switch (dto.getRet()) {
				case 1:
					// 成功
					OrderDto myOrderList = dto.getRes();
					myOrderView.setData(myOrderList);
					break;
				case 2:
					// 没有记录
					myOrderView.onError(2);
					break;
				default:
					break;
				}
				// Runs whatever ret came back. The activity must be a SwipeBackActivity, or this
				// cast throws.
				if(activity != null) {
					((SwipeBackActivity)activity).dismissProgress();
				}
			}

			@Override
			public void onError(Object obj) {
				myOrderView.onError(1);
			}

			@Override
			public void onTimeOut() {
				myOrderView.onError(1);
			}

			@Override
			public void onDisconnected() {
				myOrderView.onError(1);
			}
		});
	}

}
