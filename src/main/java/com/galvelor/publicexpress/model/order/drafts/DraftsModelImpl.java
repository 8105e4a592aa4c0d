/*
 * Lists and deletes draft orders. Both methods build a fresh HashMap of string fields, set method
 * code 1 and an endpoint from URLConstants, and run the request through RequestManager with the
 * Activity given to the constructor.
 */
package com.galvelor.publicexpress.model.order.drafts;

import android.app.Activity;

import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.bean.order.DraftsDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.util.BaseUtils;

import java.util.HashMap;

public class DraftsModelImpl implements DraftsModel {

    private Activity mActivity;

    public DraftsModelImpl(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void getDrafts(int page, int pageSize, boolean isIntercept, BaseOnListener<DraftsDto> listener) {
        RequestParam param = new RequestParam();
        param.requestMethod = 1;
        param.requestUrl = URLConstants.getUrlOrderDraftsList();
        param.requestParams = new HashMap<>();
        // Page numbers are sent as decimal strings; for example, page 2 with pageSize 20 sends "2"
        // and "20". No bounds are checked here.
        param.requestParams.put("page", String.valueOf(page));
        param.requestParams.put("pageSize", String.valueOf(pageSize));
        // isIntercept fills both boolean flags. When false, it passes false, false like
        // getMyOrder; when true, it passes true, true like deleteOrder.
        RequestManager.execute(mActivity, isIntercept, isIntercept, DraftsDto.class, param, new RequestTask
                (listener));
    }

    @Override
    public void deleteOrder(String orderId, BaseOnListener<BaseResponseDto> listener) {
        RequestParam param = new RequestParam();
        param.requestMethod = 1;
        param.requestUrl = URLConstants.getUrlOrderDelete();
        param.requestParams = new HashMap<>();
        param.requestParams.put("orderId", orderId);
        BaseUtils.printMap(param.requestParams);
        RequestManager.execute(mActivity, true, true, BaseResponseDto.class, param, new RequestTask
                (listener));
    }
}
