/*
 * Presenter for the withdraw screen, reporting to a CashView through CashModelImpl. It can fetch
 * one withdrawal channel's detail, verify the payment password, and submit a withdrawal. Each
 * method builds a PostParams map and passes an anonymous listener whose callbacks call back into
 * the view. Nothing in this class ties the three calls together, so the view chooses when to call
 * each one.
 */
package com.galvelor.publicexpress.presenter.wallet;

import android.support.v4.app.Fragment;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.bean.wallet.QdBeanDto;
import com.galvelor.publicexpress.model.order.wallet.CashModelImpl;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.mvpview.CashView;
import com.galvelor.publicexpress.util.Log;
import com.galvelor.publicexpress.util.MD5Utils;

import java.util.Map;

public class CashPresenterImpl{
    private String TAG = "MyWalletPresenterImpl";
    private CashView cashView;
    private CashModelImpl cashModel;
    private Fragment fragment;

    public CashPresenterImpl(CashView activity) {
        this.cashView = activity;
        cashModel = new CashModelImpl(cashView);
    }

    /**
     * withdraw
     *
     * @param money
     * @param mcId  withdraw channel id
     */
    public void withdraw(String money, String mcId) {

        // The amount and the channel id mcId are sent as given, with no check here.
        Map<String, String> requestMap = new PostParams().with("money", money + "").with("mcId", mcId);
        cashModel.withdraw(requestMap, new BaseOnListener() {
                    @Override
                    public void onSuccess(Object response) {
                        BaseResponseDto responseDto = (BaseResponseDto) response;
                        Log.d(TAG, "onSuccess");
                        // ret 0 and unknown codes only show a hint through showHint. Codes 1, 2
                        // and 3 report through setWithdrawResult, and success is true only for 1.
                        switch (responseDto.getRet()) {
                            case 0:
                                cashView.showHint(R.string.common_tip_system_busy);
                                break;
                            case 1:
                                //提现成功
                                cashView.setWithdrawResult(true, R.string.withdraw_success);
                                break;
                            case 2:
                                //暂停提现渠道
                                cashView.setWithdrawResult(false, R.string.suspend_withdrawal_channel);
                                break;
                            case 3:
                                //立即审核提现渠道
                                cashView.setWithdrawResult(false, R.string.withdraw_now_audit);
                                break;
                            default:
                                cashView.showHint(R.string.common_tip_system_error);
                                break;
                        }
                    }
                }

        );
    }

    public void getMoneyChannelDetail(String mcId) {
        Map<String, String> requestMap = new PostParams().with("mcId", mcId);
        cashModel.getMoneyChannelDetail(requestMap, new BaseOnListener<QdBeanDto>() {
                    @Override
                    public void onPreExecute() {
                    }

                    @Override
                    public void onSuccess(QdBeanDto dto) {
                        // A null dto shows nothing. ret 1 passes res's detail to the view, and any
                        // other ret shows the channel-not-exist hint.
                        if (dto != null) {
                            if (dto.getRet() == 1) {
                                // This relies on res being present whenever ret is 1.
                                cashView.qdDetail(dto.getRes().getDetail());
                            } else {
                                cashView.showHint(R.string.cash_channel_not_exist);
                            }
                        }
                    }

                    // Failures are passed on to the view, so it is told the detail did not load.
                    @Override
                    public void onError(Object error) {
                        cashView.onError(error);
                    }
                }
        );
    }

    public void verifyPayPwd(final String pwd) {
        // The password is hashed with MD5Utils.encodeMD5 before it goes into the map, so only the
        // hash is sent under payPwd.
        Map<String, String> req = new PostParams().with("payPwd", MD5Utils.encodeMD5(pwd));
        cashModel.verifyPayPwd(req, new BaseOnListener<BaseResponseDto>() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onSuccess(BaseResponseDto response) {
                // The whole response goes to the view whatever its ret, and the view decides
                // whether the check passed.
                cashView.withdrawCheckPwdSuccess(response);
            }

            @Override
            public void onError(Object error) {
                cashView.onError(error);
            }
        });
    }


}
