/*
 * Presenter that sends two kinds of request through BankModelImpl and reports to a MyQdView: a
 * paged list of channels of one type, and adding a channel built from a Qd. Each method builds a
 * PostParams map and passes it with an anonymous listener. The listener turns the server's ret
 * code into a call on the view. The view given to the constructor is also handed to the model and
 * receives every result.
 */
package com.galvelor.publicexpress.presenter.wallet;

import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.bean.wallet.Qd;
import com.galvelor.publicexpress.bean.wallet.QdDto;
import com.galvelor.publicexpress.model.order.wallet.BankModelImpl;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.mvpview.MyQdView;
import com.galvelor.publicexpress.util.Log;

import java.util.List;
import java.util.Map;

public class BankListPresenterImpl {
    private String TAG = "WalletPresenterImpl";
    int page = 1;
    int pageSize = 10;
    private MyQdView myQdView;
    private BankModelImpl bankModel;

    public BankListPresenterImpl(MyQdView activity) {
        this.myQdView = activity;
        bankModel = new BankModelImpl(myQdView);
    }

    /**
     * request bankList data
     */
    public void requestMyOrderInformation(String page, String pageSize, String type) {
        // The page, type and pageSize strings are sent exactly as the caller passes them, with no
        // check here.
        PostParams requestMap = new PostParams().with("page", page).with("type", type).with("pageSize", pageSize);
        bankModel.moneyChannelList(requestMap, new BaseOnListener() {

                    @Override
                    public void onSuccess(Object response) {
                        // The response arrives as a plain Object and is cast to QdDto. A null
                        // response clears the view through setData(null).
                        QdDto qdDto = (QdDto) response;

                        if (qdDto == null) myQdView.setData(null);
                        else {
                            // Only ret 1 updates the view. If res is missing it still calls
                            // setData(null), while ret 0 and any other code leave the view
                            // untouched.
                            switch (qdDto.getRet()) {
                                case 1:
                                    if (qdDto.getRes() != null){
                                        // The channel list is passed on as returned, whether it is
                                        // empty or null.
                                        List<Qd> list = qdDto.getRes().getChannelList();
                                        myQdView.setData(list);
                                    }
                                    else myQdView.setData(null);
                                    break;
                                case 0:
                                    break;
                            }
                        }
                    }

                    // Errors, timeouts and disconnects all end in the same onError, so the view
                    // cannot tell them apart.
                    @Override
                    public void onError(Object error) {
                        myQdView.onError();
                    }

                    @Override
                    public void onTimeOut() {
                        myQdView.onError();
                    }

                    @Override
                    public void onDisconnected() {
                        myQdView.onError();
                    }
                }
        );
    }

    /**
     * add bank
     *
     * @param type  channel type
     * @param qd    info of bank
     */
    public void addMoneyChannel(String type, Qd qd) {
        // Each field is read from qd's getters, so qd must not be null. The caller's type is sent
        // alongside those fields.
        Map<String, String> requestMap = new PostParams().with("channel", qd.getChannel()).with("type", type).with("userName", qd.getUserName()).with("cardNum", qd.getCardNum()).with("validTime", qd.getValidTime()).with("info", qd.getInfo());
        bankModel.addMoneyChannel(requestMap, new BaseOnListener<BaseResponseDto>() {


            @Override
            public void onPreExecute() {
                Log.d(TAG, "onPreExecute addMoneyChannel");
            }

            @Override
            public void onSuccess(BaseResponseDto dto) {
                Log.d(TAG, "onSuccess addMoneyChanneldto.getRet()");
                // The int given to setBindResult is either the code 1 or 2, or the system-error
                // string resource id for any other ret. The view has to handle both kinds of
                // value.
                switch (dto.getRet()) {
                    case 1:
                        myQdView.setBindResult(dto.getRet());
                        break;
                    case 2:
                        myQdView.setBindResult(2);
                        break;
                    default:
                        myQdView.setBindResult(R.string.common_tip_system_error);
                        break;
                }
            }

            @Override
            public void onError(Object error) {
                // A failed request reports the same system-error resource id as an unknown ret
                // code, and the error is logged.
                myQdView.setBindResult(R.string.common_tip_system_error);
                Log.d(TAG, "onError addMoneyChannel " + error);
            }
        });
    }

}
