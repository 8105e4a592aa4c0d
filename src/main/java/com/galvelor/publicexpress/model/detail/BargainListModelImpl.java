/*
 * Posts the caller's map to one of three bargain URLs, using the Activity given at construction.
 * The list fetch parses BargainListDto through the false/true flag overload of
 * RequestManager.execute. Confirm and cancel parse only BaseResponseDto, through the overload that
 * takes no flags.
 */
package com.galvelor.publicexpress.model.detail;

import android.app.Activity;

import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.bean.detail.BargainListDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;

import java.util.Map;

public class BargainListModelImpl implements BargainListModel {
    /**
     * Set once in the constructor and shared by all three requests.
     */
    private Activity activity;

    public BargainListModelImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void getBargainListInfo(Map<String, String> req, BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestUrl = URLConstants.getUrlBargainList();
        requestParam.requestMethod = 1;
        requestParam.requestParams = req;
        RequestManager.execute(activity, false, true, BargainListDto.class, requestParam, new RequestTask(baseOnListener));
    }

    @Override
    public void bargainConfirm(Map<String, String> req, BaseOnListener<BaseResponseDto> baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestUrl = URLConstants.getUrlBargainConfirm();
        requestParam.requestMethod = 1;
        requestParam.requestParams = req;
        // This overload passes no flag arguments, unlike getBargainListInfo.
        RequestManager.execute(activity, BaseResponseDto.class, requestParam, new RequestTask(baseOnListener));
    }

    @Override
    public void bargainCancel(Map<String, String> req, BaseOnListener<BaseResponseDto> baseOnListener) {
        RequestParam requestParam = new RequestParam();
        // GoodShowModelImpl.bargainCancelOrder uses the same URL but builds an orderId-only body
        // itself and parses GoodShowResDto instead.
        requestParam.requestUrl = URLConstants.getUrlBargainCancel();
        requestParam.requestMethod = 1;
        requestParam.requestParams = req;
        RequestManager.execute(activity, BaseResponseDto.class, requestParam, new RequestTask(baseOnListener));
    }
}
