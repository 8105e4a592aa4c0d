/*
 * Fetches the list behind URLConstants.getUrlTXList for the activity taken from a MyTxView. The
 * caller's map is forwarded with method code 1, and the response is parsed as TxListDto.
 */
package com.galvelor.publicexpress.model.order.wallet;

import android.app.Activity;

import com.galvelor.publicexpress.bean.wallet.TxListDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.mvpview.MyTxView;

import java.util.Map;

public class TxModelImpl {
    private Activity activity;

    public TxModelImpl(MyTxView myWithdrawalRecoderView) {
        // The cast requires the view's context to be an Activity; otherwise construction throws
        // ClassCastException.
        this.activity = (Activity) myWithdrawalRecoderView.getViewContext();
    }

    public void requestMyOrderInformation(Map<String, String> hashMap, BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = hashMap;
        requestParam.requestUrl = URLConstants.getUrlTXList();
        // Uses the false, true flags, the same pair as BankModelImpl's list requests.
        RequestManager.execute(activity,false,true, TxListDto.class, requestParam, new RequestTask(baseOnListener));
    }
}
