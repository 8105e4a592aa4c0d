/*
 * Requests the wallet point data for the held Activity. Both calls build a POST RequestParam from
 * the caller's map and pass it to RequestManager with no progress view and no retry dialog, so
 * results and failures reach the given listener only through RequestTask. getPoint parses the
 * reply as PointDto. getPointLog parses it as PointLogDto and prints the request map first.
 */
package com.galvelor.publicexpress.model.order.wallet;

import android.app.Activity;

import com.android.volley.Request;
import com.galvelor.publicexpress.bean.wallet.PointDto;
import com.galvelor.publicexpress.bean.wallet.PointLogDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.util.BaseUtils;

import java.util.Map;

/**
 * 我的金额点
 */
public class WalletPointModel {
    private Activity activity;

    public WalletPointModel(Activity activity) {
        this.activity = activity;
    }

    public void getPoint(Map<String, String> req, BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = Request.Method.POST;
        requestParam.requestParams = req;
        requestParam.requestUrl = URLConstants.getUrlWalletPoint();
        // The two false flags turn off the progress view and the retry dialog, and the Activity is
        // also used as the request tag.
        RequestManager.execute(activity, false, false, PointDto.class, requestParam, new RequestTask(baseOnListener));
    }

    public void getPointLog(Map<String, String> req, BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = Request.Method.POST;
        requestParam.requestParams = req;
        requestParam.requestUrl = URLConstants.getUrlWalletPointlog();
        BaseUtils.printMap(req);
        RequestManager.execute(activity, false, false, PointLogDto.class, requestParam, new RequestTask(baseOnListener));
    }
}
