/*
 * Loads wallet information and the money log for the activity obtained from an AccountMoneyView.
 * Both methods forward the caller's map with method code 1 and wrap the listener in a plain
 * RequestTask. They differ in URL, DTO and flags: false, true for the info and false, false for
 * the log.
 */
package com.galvelor.publicexpress.model.order.wallet;

import android.app.Activity;

import com.galvelor.publicexpress.bean.wallet.MoneyLogDto;
import com.galvelor.publicexpress.bean.wallet.MyWalletInfoDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.mvpview.AccountMoneyView;
import com.galvelor.publicexpress.util.BaseUtils;

import java.util.Map;

public class WalletModelImpl {
    private Activity activity;

    public WalletModelImpl(AccountMoneyView activity) {
        // The view's context is cast to Activity, so a non-Activity context throws
        // ClassCastException at construction.
        this.activity = (Activity) activity.getViewContext();
    }
    //获取钱包数据
    public void getWalletInfo(Map<String, String> map, BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = map;
        requestParam.requestUrl = URLConstants.getUrlWalletInfo();
        // Unlike MyWalletModelImpl.getWalletInfo, this passes a plain RequestTask, so
        // onRetryCancel keeps RequestTask's own behaviour.
        RequestManager.execute(activity, false, true, MyWalletInfoDto.class, requestParam, new RequestTask(baseOnListener));
    }
//获取明细数据

    public void getMoneyLog(Map<String, String> map, BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = map;
        requestParam.requestUrl = URLConstants.getUrlWalletMoneylog();
        // The map is logged before it is passed to execute.
        BaseUtils.printMap(map);
        RequestManager.execute(activity, false, false, MoneyLogDto.class, requestParam, new RequestTask(baseOnListener));
    }

}
