/*
 * Sends the three order-detail requests, using the Activity from the constructor as context. Each
 * builds a RequestParam from an endpoint, code 1 and the params, then passes it to RequestManager
 * with a raw RequestTask around the listener. The check call passes false as the first flag, while
 * both submissions pass true; all three pass true as the second flag.
 */
package com.galvelor.publicexpress.model.order.deliver;

import android.app.Activity;

import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;

/**
 * 找单详情
 */
public class FindOrderDetailModelImpl implements FindOrderDetailModel {

    private Activity activity;

    public FindOrderDetailModelImpl(Activity activity){
        this.activity = activity;
    }

    /**
     * 判断订单是否还能够继续讨价还价
     */
    @Override
    public void checkIfCanBargain(String orderId, BaseOnListener<BaseResponseDto> listener) {
        PostParams params = new PostParams();
        params.with("orderId",orderId);
        RequestParam param = new RequestParam(URLConstants.getUrlBargainJudge(), 1,
                params);

        // The raw RequestTask drops the generic type, so the compiler does not check the
        // listener's BaseResponseDto typing here.
        RequestManager.execute(activity, false, true, BaseResponseDto.class, param, new RequestTask(listener));
    }

    /**
     * 提交还价
     */
    @Override
    public void submitBargain(PostParams params, BaseOnListener<BaseResponseDto> listener) {
        // The caller's PostParams are sent as given; this method adds no fields of its own.
        RequestParam param = new RequestParam(URLConstants.getUrlBargain(), 1,
                params);

        RequestManager.execute(activity, true, true, BaseResponseDto.class, param, new RequestTask(listener));
    }

    /**
     * 提交接单
     */
    @Override
    public void submitReceive(PostParams params, BaseOnListener<BaseResponseDto> listener) {
        RequestParam param = new RequestParam(URLConstants.getUrlReceive(), 1,
                params);

        RequestManager.execute(activity, true, true, BaseResponseDto.class, param, new RequestTask(listener));
    }
}
