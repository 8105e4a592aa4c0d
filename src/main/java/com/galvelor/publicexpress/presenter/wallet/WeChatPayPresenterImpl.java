/*
 * Starts a WeChat payment for a recharge by sending the recharge id through MyWalletModelImpl.
 * When the hosting activity is a PayActivity, it drives that activity's progress dialog and passes
 * back the order result. The dialog is shown in onPreExecute and hidden again in onSuccess and
 * onError. For any other SwipeBackActivity the request still goes out, but nothing is shown and
 * success codes are ignored.
 */
package com.galvelor.publicexpress.presenter.wallet;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.wallet.PayWeChatOrderDto;
import com.galvelor.publicexpress.model.order.wallet.MyWalletModel;
import com.galvelor.publicexpress.model.order.wallet.MyWalletModelImpl;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.activity.order.pay.PayActivity;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.Log;

import java.util.Map;

public class WeChatPayPresenterImpl implements PayPresenter {
    private String TAG = "WeChatPayPresenterImpl";
    private MyWalletModel myWalletModel;
    private SwipeBackActivity activity;
    public WeChatPayPresenterImpl(SwipeBackActivity activity) {
        this.activity = activity;
        myWalletModel = new MyWalletModelImpl(activity);
    }
    @Override
    public void weChatPayOrder(String rechargeId) {
        // The recharge id is the only parameter sent.
        Map<String, String> requestMap = new PostParams().with("rechargeId", rechargeId);
        myWalletModel.orderWeChatPay(requestMap, new BaseOnListener() {
                    @Override
                    public void onPreExecute() {
                        Log.d(TAG, "onPreExecute");
                        // The instanceof check means only a PayActivity gets the dialog, so any
                        // other SwipeBackActivity can use this presenter without one.
                        if(activity instanceof PayActivity)((PayActivity)activity).showDialog(true);
                    }

                    @Override
                    public void onSuccess(Object response) {
                        PayWeChatOrderDto payWeChatOrderDto = (PayWeChatOrderDto) response;
                        Log.d(TAG, "onSuccess");
                        if(activity instanceof PayActivity) {
                            // ret 1 passes res to retWeChatResult and 2 passes null, while 0 and
                            // other codes toast a tip. The dialog is then hidden whatever the ret
                            // was.
                            switch (payWeChatOrderDto.getRet()) {
                                case 1:
                                    ((PayActivity) activity).retWeChatResult(payWeChatOrderDto.getRes());
                                    break;
                                case 0:
                                    BaseUtils.Toast(R.string.common_tip_system_busy);
                                    break;
                                case 2:
                                    ((PayActivity) activity).retWeChatResult(null);
                                    break;
                                default:
                                    BaseUtils.Toast(R.string.common_tip_system_error);
                                    break;
                            }
                            ((PayActivity)activity).showDialog(false);
                        }
                    }

                    @Override
                    public void onError(Object error) {
                        Log.d(TAG, "onError");
                        // On error the dialog is hidden, and the failure is only logged.
                        if(activity instanceof PayActivity) {
                            ((PayActivity)activity).showDialog(false);
                        }
                    }
                }
        );
    }
}
