/*
 * Sends message requests for the presenter layer. Each method puts the caller's map, method code 1
 * and an endpoint from URLConstants into a RequestParam, then hands it to RequestManager with a
 * RequestTask built on the listener. Both calls use the Activity given to the constructor as the
 * request context. getMsg also dismisses that activity's progress indicator once the listener has
 * handled a success.
 */
package com.galvelor.publicexpress.model.message;

import android.app.Activity;

import com.galvelor.publicexpress.bean.message.MessageDto;
import com.galvelor.publicexpress.bean.message.OrderMessageDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.util.BaseUtils;

import java.util.Map;

public class MessageModelImpl implements MessageModel {
    private String TAG = "MessageModelImpl";

    /**
     * Both calls use this as their request context. getMsg also casts it to SwipeBackActivity, so
     * it must be one for a successful getMsg to complete without a ClassCastException.
     */
    private Activity activity;


    public MessageModelImpl(Activity activity) {
        this.activity = activity;
    }

    /**
     * 获取消息推送消息
     */
    @Override
    public void getMsg(Map<String, String> req,
                       final BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = req;
        requestParam.requestUrl = URLConstants.getUrlMessageGetMsg();
        RequestManager.execute(activity, false, false, MessageDto.class,
                requestParam, new RequestTask<MessageDto>(baseOnListener) {

                    @Override
                    public void onSuccess(MessageDto response) {
                        baseOnListener.onSuccess(response);
                        // This runs after the listener, so the progress indicator stays up while
                        // the listener handles the response; a null activity skips it.
                        if (null != activity) {
                            ((SwipeBackActivity) activity).dismissProgress();
                        }
                    }
                });
    }

    @Override
    public void getOrderMsg(Map<String, String> req, BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = req;
        requestParam.requestUrl = URLConstants.getUrlMessageGetOrderMsg();
        BaseUtils.printMap(req);
        RequestManager.execute(activity, false, true, OrderMessageDto.class,
                requestParam, new RequestTask<OrderMessageDto>(baseOnListener));
    }
}
