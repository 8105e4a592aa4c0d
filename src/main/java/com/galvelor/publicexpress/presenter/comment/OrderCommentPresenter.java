/*
 * Submits an order rating taken from OrderCommentView, whose implementation must also be an
 * Activity. uploadComment does nothing when view.isEmpty() is true. Otherwise it shows a dialog,
 * sends the order id, score and text through the model, and dismisses the dialog on either
 * callback.
 */
package com.galvelor.publicexpress.presenter.comment;

import android.app.Activity;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.model.order.comment.OrderCommentModel;
import com.galvelor.publicexpress.ui.mvpview.OrderCommentView;
import com.galvelor.publicexpress.util.BaseUtils;

public class OrderCommentPresenter {

	OrderCommentView view;
	OrderCommentModel model;
	Activity activity;
	
	public OrderCommentPresenter(OrderCommentView view){
		this.view = view;
		this.activity = (Activity) view;
		model = new OrderCommentModel();
	}
	
	public void uploadComment(){
		if (!view.isEmpty()) {
			view.showDialog();
			model.uploadComment(activity, view.getOrderId(), view.getScore(), 
					view.getCommentInfo(), new OrderCommentModel.CommentCallback() {

						@Override
						public void onSuccess(int ret) {
							view.dismissDialog();
							// ret 1 and ret 2 both close the screen, but only ret 1 calls
							// isSuccess("1"). Other values toast an error and keep the screen
							// open.
							if (ret == 1) {
								BaseUtils.Toast(R.string.coment_tip_success);
								view.isSuccess("1");
								activity.finish();
							} else if (ret == 2) {
								BaseUtils.Toast(R.string.coment_tip_repeat);
								activity.finish();
							} else {
								BaseUtils.Toast(R.string.coment_tip_error);
							}
						}
						@Override
						public void onError(String ret) {
							view.dismissDialog();
						}
					});
		}
	}
}
