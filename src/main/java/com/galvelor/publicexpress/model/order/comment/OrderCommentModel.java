/*
 * Uploads an order rating. uploadComment packs the order id, score and text into a PostParams map
 * and sends it with method code 1 to the evaluate endpoint. It then maps the RequestTask outcomes
 * onto a two-method CommentCallback. The class holds no state, so the caller passes the Activity
 * on each call.
 */
package com.galvelor.publicexpress.model.order.comment;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.util.BaseUtils;

import java.util.Map;

public class OrderCommentModel {

    /**
     * 上传评价
     */
    public void uploadComment(final Activity activity, String orderId, String ratingScore,
                              String comment, final CommentCallback callback) {

        // The score is sent as the string the caller gives, and no check is made here. The request
        // keys are orderId, score and info.
        Map<String, String> requestMap = new PostParams().with("orderId", orderId).with("score", ratingScore).
                with("info", comment);
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = requestMap;
        requestParam.requestUrl = URLConstants.getUrlOrderEvaluate();
        BaseUtils.printMap(requestMap);
        RequestManager.execute(activity, BaseResponseDto.class,
                requestParam, new RequestTask<BaseResponseDto>() {
                    // Only the response's ret code reaches the callback. The response itself is
                    // not passed on. A failed request reaches onError with its kind.
                    @Override
                    public void onSuccess(BaseResponseDto response) {
                        callback.onSuccess(response.getRet());
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // String.valueOf returns the error's toString, or "null" for a null error,
                        // so desc always has text.
                        callback.onError(String.valueOf(error));
                    }

                    @Override
                    public void onTimeOut() {
                        callback.onError("timeout");
                    }

                    @Override
                    public void onDisconnected() {
                        callback.onError("disconnected");
                    }
                });

    }

    /**
     * The three failure paths above all arrive in onError and are told apart only by desc: the
     * error's string, "timeout" or "disconnected".
     */
    public interface CommentCallback {
        void onSuccess(int ret);

        void onError(String desc);

    }
}
