/*
 * Builds and sends the query for the list of orders open to delivery. requestInformation always
 * sends page, pageSize, sortType and sortVal from the MyOrder filter. It adds each optional filter
 * only when that filter is set. It then sends the map with method code 1 through RequestManager
 * and passes the caller's boolean as the first flag.
 */
package com.galvelor.publicexpress.model.order.deliver;

import android.app.Activity;
import android.text.TextUtils;

import com.galvelor.publicexpress.bean.order.DeliverOrderListDto;
import com.galvelor.publicexpress.bean.order.MyOrder;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.util.BaseUtils;

import java.util.Map;

public class FindOrderModelImpl implements FindOrderModel {

    private Activity activity;


    public FindOrderModelImpl(Activity activity) {
        this.activity = activity;
    }


    /**
     * 获取信息
     */
    @Override
    public void requestInformation(MyOrder dto, BaseOnListener listener, boolean intercept) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        Map<String, String> requestMap = new PostParams()
                .with("page", dto.getPage())
                .with("pageSize", dto.getPageSize())
                .with("sortType", dto.getSortType())
                .with("sortVal", dto.getSortVal());

        // flag is sent only for pages after the first, and only when it is non-empty. For page "1"
        // it is left out even if set.
        if (!"1".equals(dto.getPage()) && !TextUtils.isEmpty(dto.getFlag())) {
            requestMap.put("flag", dto.getFlag());
        }

        // The coordinates are checked for null only, so an empty string is still sent.
        if (dto.getCurJd()!=null) {
            requestMap.put("curJd", dto.getCurJd());
        }
        if (dto.getCurWd()!=null) {
            requestMap.put("curWd", dto.getCurWd());
        }
        if (!TextUtils.isEmpty(dto.getSendAddr())) {
            requestMap.put("sendAddr", dto.getSendAddr());
        }
        if (!TextUtils.isEmpty(dto.getReceiveAddr())) {
            requestMap.put("receiveAddr", dto.getReceiveAddr());
        }

        // tc, cj and gj are sent only when they equal "1". Any other value, such as "0", leaves
        // the key out rather than sending it.
        if(!TextUtils.isEmpty(dto.getTc())&&"1".equals(dto.getTc())){
            requestMap.put("tc", dto.getTc());
        }
        if(!TextUtils.isEmpty(dto.getCj())&&"1".equals(dto.getCj())){
            requestMap.put("cj", dto.getCj());
        }
        if(!TextUtils.isEmpty(dto.getGj())&&"1".equals(dto.getGj())){
            requestMap.put("gj", dto.getGj());
        }


        BaseUtils.printMap(requestMap);
        requestParam.requestParams = requestMap;
        requestParam.requestUrl = URLConstants.getUrlOrderDeliverList();
        RequestManager.execute(activity, intercept, false, DeliverOrderListDto.class, requestParam, new RequestTask(
                listener));
    }


}
