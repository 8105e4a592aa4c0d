/*
 * Runs order-detail requests for either an Activity or a MyOrderDetailFragment, finding the host
 * activity once in the constructor and sharing one GoodShowModelImpl. Each method calls the model
 * with the order id and maps the reply's ret to a view callback, a dialog or a toast.
 * getGoodDetail casts the view to GoodDetailView, and most other actions cast it to
 * GoodDetailOperView. The view object must therefore implement whichever interface the called
 * methods use.
 */
package com.galvelor.publicexpress.presenter.detail;

import android.app.Activity;
import android.content.DialogInterface;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.detail.GoodShowResDto;
import com.galvelor.publicexpress.model.detail.GoodShowModelImpl;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.activity.detail.MyOrderDetailFragment;
import com.galvelor.publicexpress.ui.mvpview.BaseView;
import com.galvelor.publicexpress.ui.mvpview.GoodDetailOperView;
import com.galvelor.publicexpress.ui.mvpview.GoodDetailView;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.DialogUtil;

import java.util.Map;

public class GoodDetailPresenterImpl implements GoodDetailPresenter {
    private BaseView baseView;
    private GoodShowModelImpl goodShowModel;
    private Activity activity;

    public GoodDetailPresenterImpl(BaseView baseView){
        this.baseView = baseView;
        // A fragment is not an Activity, so its host comes from getActivity(). That call returns
        // null while the fragment is detached, and the model and dialogs would then receive null.
        if(baseView instanceof MyOrderDetailFragment){
            activity = ((MyOrderDetailFragment)baseView).getActivity();
        }else {
            activity = (Activity)baseView;
        }

        goodShowModel = new GoodShowModelImpl(activity);
    }
    @Override
    public void getGoodDetail(String orderId,String type) {
        Map<String, String> requestmap = new PostParams()
                .with("orderId",orderId)
                .with("type",type);
        // orderId and type go in as a PostParams map, whereas the other actions pass their ids
        // straight to the model.
        goodShowModel.getGoodDetail(requestmap, new BaseOnListener<GoodShowResDto>() {
            @Override
            public void onSuccess(GoodShowResDto response) {
                // ret 1 hands the detail to GoodDetailView, ret 0 shows an OK dialog, and ret 2
                // calls hasReceive. Other codes produce nothing.
                switch (response.getRet()){
                    case 1:
                        ((GoodDetailView)baseView).getGoodDetailDto(response.getGoodShowRes());
                        break;
                    case 0:
                        // No button callback is given, so the OnDismissListener on the returned
                        // dialog does the closing and finishes the activity however the dialog is
                        // dismissed.
                        DialogUtil.showOkDialog(activity, R.string.common_tip_order_has_received,null)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                activity.finish();
                            }
                        });
                        break;
                    case 2:
                        ((GoodDetailView)baseView).hasReceive();
                        break;
                }
            }

            @Override
            public void onError(Object response) {
            }
        });

    }

    @Override
    public void pickUpOrder(String orderId) {
        goodShowModel.pickUpGood(orderId, new BaseOnListener<GoodShowResDto>() {
            @Override
            public void onSuccess(GoodShowResDto response) {
                // Only ret 1 reaches the view; other ret values are silent. Request failures go to
                // onPickUpGoodFail with the raw response.
                switch (response.getRet()){
                    case  1:
                        ((GoodDetailOperView)baseView).onPickUpGoodSuccess(response.getGoodShowRes());
                        break;
                }
            }
            @Override
            public void onError(Object response) {
                ((GoodDetailOperView)baseView).onPickUpGoodFail(response);
            }
        });
    }

    @Override
    public void cancelOrder(String orderId, String cancelReason) {
        goodShowModel.cancelOrder(orderId,cancelReason, new BaseOnListener<GoodShowResDto>() {
            @Override
            public void onSuccess(GoodShowResDto response) {
                switch ((response.getRet())){
                    case  1:

                        break;
                    default:
                        break;
                }
            }
            @Override
            public void onError(Object response) {
            }
        });
    }

    @Override
    public void bargainCancelOrder(String orderId) {
        goodShowModel.bargainCancelOrder(orderId, new BaseOnListener<GoodShowResDto>() {
            @Override
            public void onSuccess(GoodShowResDto response) {
                // ret 1 maps to onBargainCancelSuccess and ret 2 to onBargainCancelFail. Failed
                // requests and other codes produce no callback.
                switch (response.getRet()){
                    case  1:
                        ((GoodDetailOperView)baseView).onBargainCancelSuccess();
                        break;
                    case  2:
                        ((GoodDetailOperView)baseView).onBargainCancelFail();
                        break;
                }
            }
            @Override
            public void onError(Object response) {
            }
        });
    }

    @Override
    public void sendCode(String orderId) {
        goodShowModel.sendCode(orderId, new BaseOnListener<GoodShowResDto>() {
            @Override
            public void onSuccess(GoodShowResDto response) {
                switch (response.getRet()){
                    case 1:
                        ((GoodDetailOperView)baseView).onSendCodeSuccess(response.getGoodShowRes());
                        break;
                }
            }

            @Override
            public void onError(Object response) {
                ((GoodDetailOperView)baseView).onSendCodeSuccess(null);
            }
        });
    }

    @Override
    public void confirmCode(String orderId, String code) {
        goodShowModel.confirmCode(orderId, code, new BaseOnListener<GoodShowResDto>() {
            @Override
            public void onSuccess(GoodShowResDto response) {
                // ret 1 passes the payload to onConfirmCodeSuccess and ret 2 passes it to
                // onConfirmCodeFail. A failed request calls onConfirmCodeFail with null, so that
                // handler must accept a null argument.
                switch (response.getRet()){
                    case  1:
                        ((GoodDetailOperView)baseView).onConfirmCodeSuccess(response.getGoodShowRes());
                        break;
                    case 2:
                        ((GoodDetailOperView)baseView).onConfirmCodeFail(response.getGoodShowRes());
                        break;
                }
            }

            @Override
            public void onError(Object response) {
                ((GoodDetailOperView)baseView).onConfirmCodeFail(null);
            }
        });
    }

    @Override
    public void evaluate(String orderId, String score, String commentInfo) {
        goodShowModel.evaluate(orderId, score, commentInfo, new BaseOnListener<GoodShowResDto>() {
            @Override
            public void onSuccess(GoodShowResDto response) {
                // Only ret 1 reaches the view, through onEvaluateSuccess; the score and comment
                // text are sent as given.
                switch (response.getRet()){
                    case 1:
                        ((GoodDetailOperView)baseView).onEvaluateSuccess(response.getGoodShowRes());
                        break;
                }
            }

            @Override
            public void onError(Object response) {

            }
        });
    }
    @Override
    public void releaseOrder(String orderId) {
        goodShowModel.releaseOrder(orderId, new BaseOnListener<GoodShowResDto>() {
            @Override
            public void onSuccess(GoodShowResDto response) {
                // ret 1 calls onReleaseSuccess. ret 2 and 3 only toast the not-complete and
                // time-invalid messages and leave the view unchanged.
                switch (response.getRet()){
                    case 1:
                        ((GoodDetailOperView)baseView).onReleaseSuccess(response.getGoodShowRes());
                        break;
                    case 2:
                        BaseUtils.Toast(R.string.create_order_failed_not_complete);
                        break;
                    case 3:
                        BaseUtils.Toast(R.string.create_order_time_invalid);
                        break;
                }
            }

            @Override
            public void onError(Object response) {
                ((GoodDetailOperView)baseView).onEvaluateFail(response);
            }
        });
    }
}
