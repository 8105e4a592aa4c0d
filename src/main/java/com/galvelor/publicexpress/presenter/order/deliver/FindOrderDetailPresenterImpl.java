/*
 * Turns the server's numeric ret codes for three order actions into screen reactions: toasts,
 * prompts to apply as a deliverer or to recharge, or success callbacks on the view. Each action
 * builds its request, passes it to the model with a listener, and switches on ret in onSuccess.
 * Only the bargain check uses the shared progress dialog. It opens the dialog in onPreExecute and
 * closes it in each outcome it overrides. The two submit paths call setButClick(true) only on the
 * refusals they toast.
 */
package com.galvelor.publicexpress.presenter.order.deliver;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.model.order.deliver.FindOrderDetailModel;
import com.galvelor.publicexpress.model.order.deliver.FindOrderDetailModelImpl;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.mvpview.FindOrderDetailView;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.DialogUtil;

public class FindOrderDetailPresenterImpl implements FindOrderDetailPresenter {

	/**
	 * Built once with the negotiating message and reused by every bargain check.
	 */
	private MaterialDialog materialDialog;
	private FindOrderDetailModel model;
	private FindOrderDetailView view;

	public FindOrderDetailPresenterImpl(Activity activity) {
		materialDialog = DialogUtil.buildProgress(activity,
				false,
				null,
				activity.getString(R.string.bargain_wait_negotiating));
		// The activity must implement FindOrderDetailView, or this cast throws ClassCastException.
		view = (FindOrderDetailView) activity;
		model = new FindOrderDetailModelImpl(activity);
	}

	@Override
	public void checkIfCanBargain(String orderId) {
		model.checkIfCanBargain(orderId, new BaseOnListener<BaseResponseDto>() {

			@Override
			public void onPreExecute() {
				materialDialog.show();
			}

			@Override
			public void onSuccess(BaseResponseDto response) {
				materialDialog.dismiss();
				int ret = response.getRet();
				// Example: ret 1 opens the markup step, ret 4 asks the user to apply as a
				// deliverer and ret 43 offers to reapply. Any code not listed, such as 3 or 7,
				// falls to default and shows the server-error retry toast.
				switch (ret) {
				case 1:
					// 无人抢单，可以谈价
					view.markup();
					break;
				case 2:
					// 已经有人谈过价
					BaseUtils.Toast(R.string.find_order_have_price);
					break;
				case 4:
					// 根本就不是配送员
					view.askIfApplyDeliver();
					break;
				case 5:
					// 自己不能抢自己的单
					BaseUtils.Toast(R.string.find_order_self);
					break;
				case 6:
					// 因用户的行为而禁他
					BaseUtils.Toast(R.string.find_order_forbid);
					break;
				case 42:
					// 申请配送员正在审核
					BaseUtils.Toast(R.string.find_order_detail_applying);
					break;
				case 43:
					// 没通过，可以重新申请配送员
					view.askIfApplyDeliverRetry();
					break;
				default:
					// 服务器异常。可以重试
					BaseUtils.Toast(R.string.dialog_retry_server_error_retry);
					break;
				}
			}

			@Override
			public void onError(Object obj) {
				// Error, timeout and disconnect each dismiss the dialog before showing their own
				// toast, so the dialog closes on these failures as well as on success.
				materialDialog.dismiss();
				BaseUtils.Toast(R.string.common_tip_submit_error);
			}

			@Override
			public void onTimeOut() {
				materialDialog.dismiss();
				BaseUtils.Toast(R.string.common_tip_time_out);
			}

			@Override
			public void onDisconnected() {
				materialDialog.dismiss();
				BaseUtils.Toast(R.string.common_tip_no_network);
			}
		});

	}

	@Override
	public void submitBargain(String orderId, String amount) {
		PostParams params = new PostParams();
		params.with("orderId", orderId);
		// The offer amount is sent under the key money, passed through as given.
		params.with("money", amount);
		model.submitBargain(params, new BaseOnListener<BaseResponseDto>() {

			@Override
			public void onSuccess(BaseResponseDto response) {
				int ret = response.getRet();
				// Unlike the check, an unknown code here does nothing, and code 7 asks the user to
				// recharge.
				switch (ret) {
				case 1:
					// 抢单成功
					view.bargainSuccess();
					break;
				case 2:
					// 已经有人谈过价
					BaseUtils.Toast(R.string.find_order_have_price);
					// Codes 2, 5 and 6 toast and then call setButClick(true). Success, the
					// deliverer prompts, 42 and the recharge prompt leave the button alone.
					view.setButClick(true);
					break;
				case 4:
					// 提示用户进行配送员认证
					view.askIfApplyDeliver();
					break;
				case 5:
					// 自己不能抢自己的单
					BaseUtils.Toast(R.string.find_order_self);
					view.setButClick(true);
					break;
				case 6:
					// 因用户的行为而禁他
					BaseUtils.Toast(R.string.find_order_forbid);
					view.setButClick(true);
					break;
				case 7:
					// 钱不够提示充值
					view.askRecharge();
					break;
				case 42:
					// 配送员认证审核中
					BaseUtils.Toast(R.string.find_order_detail_applying);
					break;
				case 43:
					// 认证未通过重新申请配送员
					view.askIfApplyDeliverRetry();
					break;
				default:
					break;
				}
			}

			@Override
			public void onError(Object obj) {
				// Only onError is overridden here, so timeout and disconnect fall to
				// BaseOnListener's own handling.
				BaseUtils.Toast(R.string.common_tip_system_error);
			}
		});

	}

	@Override
	public void submitReceive(String orderId) {
		PostParams params = new PostParams();
		params.with("orderId", orderId);
		model.submitReceive(params, new BaseOnListener<BaseResponseDto>() {

			@Override
			public void onSuccess(BaseResponseDto response) {
				int ret = response.getRet();
				// Codes mean different things than in the bargain switch: here 2 means the order
				// no longer exists and 3 means another deliverer took it first. Codes 42 and 43
				// fall to default and do nothing.
				switch (ret) {
				case 1:
					// 抢单成功
					view.collectSuccess();
					break;
				case 2:
					// 订单消失
					BaseUtils.Toast(R.string.find_order_not_exist);
					view.setButClick(true);
					break;
				case 3:
					// 别人先抢了
					BaseUtils.Toast(R.string.find_order_by_other);
					view.setButClick(true);
					break;
				case 4:
					// 提示用户进行配送员认证
					view.askIfApplyDeliver();
					break;
				case 5:
					// 自己不能抢自己的单
					BaseUtils.Toast(R.string.find_order_self);
					view.setButClick(true);
					break;
				case 6:
					// 因用户的行为而禁他
					BaseUtils.Toast(R.string.find_order_forbid);
					view.setButClick(true);
					break;
				case 7:
					// 钱不够提示充值
					view.askRecharge();
					break;
				default:
					break;
				}
			}

			@Override
			public void onError(Object obj) {
				BaseUtils.Toast(R.string.common_tip_system_error);
			}

		});

	}

}
