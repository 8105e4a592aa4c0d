/*
 * Requests the collection-channel list and adds a channel, for the activity taken from a MyQdView.
 * Each method passes the caller's map unchanged as the parameters with method code 1. The two list
 * methods build identical requests against getUrlQdList, parsed as QdDto. addMoneyChannel targets
 * the add-channel URL, parses BaseResponseDto and passes true instead of false as its first flag.
 */
package com.galvelor.publicexpress.model.order.wallet;

import android.app.Activity;

import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.bean.wallet.QdDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.mvpview.MyQdView;

import java.util.Map;

public class BankModelImpl {
    private Activity activity;

    public BankModelImpl(MyQdView myQdView) {

        // The view's context is cast to Activity, so a view whose context is not an Activity
        // throws ClassCastException here at construction.
        this.activity=(Activity) myQdView.getViewContext();
    }

    public void requestMyOrderInformation(Map<String, String> map, BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = map;
        requestParam.requestUrl = URLConstants.getUrlQdList();
        // Same URL, response type and flags as moneyChannelList below, so either method sends the
        // same request for the same map.
        RequestManager.execute(activity,false,true, QdDto.class, requestParam, new RequestTask(baseOnListener));
    }

    /**
     * 获取收款渠道列表
     *
     * @param map
     * @param baseOnListener
     */
    public void moneyChannelList(Map<String, String> map, BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = map;
        requestParam.requestUrl = URLConstants.getUrlQdList();
        RequestManager.execute(activity,false,true, QdDto.class, requestParam, new RequestTask(baseOnListener));
    }

    /**
     * 添加收款渠道
     *
     * @param map
     * @param baseOnListener
     */
    public void addMoneyChannel(Map<String, String> map, BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = map;
        requestParam.requestUrl = URLConstants.getUrlWalletAddMoneyChannel();
        RequestManager.execute(activity,true,true, BaseResponseDto.class, requestParam, new RequestTask(baseOnListener));
    }
}
