/*
 * Implements TXListPresenter by loading one page of Tx records through TxModelImpl and handing
 * them to a MyTxView. The caller supplies page and pageSize on each call. A usable response goes
 * to setData, and every other outcome goes to the view's onError: error, timeout, disconnect, or
 * any ret but 1.
 */
package com.galvelor.publicexpress.presenter.wallet;

import com.galvelor.publicexpress.bean.wallet.Tx;
import com.galvelor.publicexpress.bean.wallet.TxListDto;
import com.galvelor.publicexpress.model.order.wallet.TxModelImpl;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.mvpview.MyTxView;

import java.util.List;

public class TXListPresenterImpl implements TXListPresenter {
    private String TAG = "WalletPresenterImpl";
    int page = 1;
    int pageSize = 10;
    private MyTxView myWithdrawalRecoderView;
    private TxModelImpl withdrawaModel;

    public TXListPresenterImpl(MyTxView activity) {
        this.myWithdrawalRecoderView = activity;
        withdrawaModel = new TxModelImpl(activity);
    }

    /**
     * request myLogList
     */
    @Override
    public void requestMyOrderInformation(String page, String pageSize) {
        // Page and size go out as the caller's strings, and this method keeps no paging state
        // between calls.
        PostParams requestMap = new PostParams().with("page", page).with("pageSize", pageSize);
        withdrawaModel.requestMyOrderInformation(requestMap, new BaseOnListener() {

                    @Override
                    public void onSuccess(Object response) {
                        // The Object response is cast to TxListDto. A null result clears the list
                        // with setData(null), the same as a ret 1 response that has no res.
                        TxListDto withdrawalDto = (TxListDto) response;

                        if (withdrawalDto == null) myWithdrawalRecoderView.setData(null);
                        else {
                            // Only ret 1 delivers data. ret 0 and unknown codes report an
                            // error.
                            switch (withdrawalDto.getRet()) {
                                case 1:
                                    if (withdrawalDto.getRes() != null){
                                        List<Tx> list = withdrawalDto.getRes().getTxList();
                                        myWithdrawalRecoderView.setData(list);
                                    }
                                    else myWithdrawalRecoderView.setData(null);
                                    break;
                                case 0:
                                default:
                                    myWithdrawalRecoderView.onError();
                                    break;
                            }
                        }
                    }

                    // Errors, timeouts and disconnects each end in the same onError, so the view
                    // gets no detail about the failure.
                    @Override
                    public void onError(Object error) {
                        myWithdrawalRecoderView.onError();
                    }

                    @Override
                    public void onTimeOut() {
                        myWithdrawalRecoderView.onError();
                    }

                    @Override
                    public void onDisconnected() {
                        myWithdrawalRecoderView.onError();
                    }
                }
        );
    }

}
