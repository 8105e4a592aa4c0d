/*
 * Turns order detail and order action calls into single requests, using the Activity held from
 * construction. getGoodDetail posts a caller-built map and logs it. Each other method builds its
 * own body with PostParams, always keyed by orderId plus any extra fields. Every method parses the
 * reply as GoodShowResDto, so the listener sees that type whichever call ran, and nothing changes
 * between calls.
 */
package com.galvelor.publicexpress.model.detail;

import android.app.Activity;

import com.galvelor.publicexpress.bean.detail.GoodShowResDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.util.BaseUtils;

import java.util.Map;

public class GoodShowModelImpl implements GoodShowModel {
    /**
     * Package-private rather than private, and set only by the constructor.
     */
    Activity activity;

    public GoodShowModelImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void getGoodDetail(Map<String, String> req, BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = req;
        requestParam.requestUrl = URLConstants.getUrlGoodShow();
        BaseUtils.printMap(req);
        // Only the detail fetch uses the false/true flag overload; the action methods below all
        // pass a single true.
        RequestManager.execute(activity, false, true, GoodShowResDto.class, requestParam, new RequestTask(baseOnListener));
    }

    @Override
    public void pickUpGood(String orderId, BaseOnListener baseOnListener) {
        // For orderId "42" the body holds just orderId=42.
        Map<String, String> requestMap = new PostParams().with("orderId", orderId);
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = requestMap;
        requestParam.requestUrl = URLConstants.getUrlOrderPickup();

        RequestManager.execute(activity, true, GoodShowResDto.class, requestParam, new RequestTask(baseOnListener));
    }

    @Override
    public void cancelOrder(String orderId,String cancelReason, BaseOnListener baseOnListener) {
        // The reason is sent under the key "descp", not under a name matching the parameter.
        Map<String, String> requestMap = new PostParams().with("orderId", orderId).with("descp",cancelReason);
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = requestMap;
        requestParam.requestUrl = URLConstants.getUrlOrderCancel();

        RequestManager.execute(activity, true, GoodShowResDto.class, requestParam, new RequestTask(baseOnListener));

    }

    @Override
    public void bargainCancelOrder(String orderId, BaseOnListener baseOnListener) {
        Map<String, String> requestMap = new PostParams().with("orderId", orderId);
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = requestMap;
        // Targets the bargain-cancel URL shared with BargainListModelImpl.bargainCancel, but sends
        // only orderId and parses GoodShowResDto rather than BaseResponseDto.
        requestParam.requestUrl = URLConstants.getUrlBargainCancel();
        RequestManager.execute(activity, true, GoodShowResDto.class, requestParam, new RequestTask(baseOnListener));
    }

    @Override
    public void sendCode(String orderId, BaseOnListener baseOnListener) {
        Map<String, String> requestMap = new PostParams().with("orderId", orderId);
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = requestMap;
        requestParam.requestUrl = URLConstants.getUrlOrderSendCode();
        // Pairs with confirmCode, which sends the same orderId along with a signCode.
        RequestManager.execute(activity, true, GoodShowResDto.class, requestParam, new RequestTask(baseOnListener));

    }

    @Override
    public void confirmCode(String orderId, String signCode, BaseOnListener baseOnListener) {
        // For orderId "42" and signCode "1234", the body holds orderId=42 and signCode=1234, both
        // as strings.
        Map<String, String> requestMap = new PostParams().with("orderId", orderId).with("signCode", signCode);
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = requestMap;
        requestParam.requestUrl = URLConstants.getUrlOrderConfirmCode();
        RequestManager.execute(activity, true, GoodShowResDto.class, requestParam, new RequestTask(baseOnListener));

    }

    @Override
    public void evaluate(String orderId, String score, String info, BaseOnListener baseOnListener) {
        // score is sent under "score" and info under "info", as OrderCommentModel sends them.
        Map<String, String> requestMap = new PostParams().with("orderId", orderId).with("score", score).with("info", info);
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = requestMap;
        requestParam.requestUrl = URLConstants.getUrlOrderEvaluate();
        RequestManager.execute(activity, true, GoodShowResDto.class, requestParam, new RequestTask(baseOnListener));
    }

    @Override
    public void releaseOrder(String orderId, BaseOnListener baseOnListener) {
        Map<String, String> requestMap = new PostParams().with("orderId", orderId);
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = requestMap;
        // Same orderId-only body as pickUpGood; only the release URL differs.
        requestParam.requestUrl = URLConstants.getUrlOrderRelease();
        RequestManager.execute(activity, true, GoodShowResDto.class, requestParam, new RequestTask(baseOnListener));
    }

}
