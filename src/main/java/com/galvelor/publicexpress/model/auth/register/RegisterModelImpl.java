/*
 * Stateless implementation that turns each account-setup call into one request. It wraps the
 * caller's map in a RequestParam with method 1 and that step's URL, then hands it to
 * RequestManager with the Activity passed in. getCode parses PhoneCodeDto, while submitRegister,
 * completeUserInfo and findPwd all parse RegDto. The maps are passed on without being edited here,
 * so callers must supply every field the server expects.
 */
package com.galvelor.publicexpress.model.auth.register;

import android.app.Activity;

import com.galvelor.publicexpress.bean.auth.PhoneCodeDto;
import com.galvelor.publicexpress.bean.auth.RegDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.util.BaseUtils;

import java.util.Map;

public class RegisterModelImpl implements RegisterModel {

    @Override
    public void getCode(Activity activity, Map<String, String> requestMap, BaseOnListener<PhoneCodeDto> callback) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = requestMap;
        requestParam.requestUrl = URLConstants.getUrlRequestCode();
        // Logs the outgoing map through BaseUtils before the request starts; findPwd skips this
        // step.
        BaseUtils.printMap(requestMap);
        RequestManager.execute(activity, true, PhoneCodeDto.class, requestParam, new RequestTask(callback));
    }

    @Override
    public void submitRegister(Activity activity, Map<String, String> requestMap, BaseOnListener callback) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = requestMap;
        requestParam.requestUrl = URLConstants.getUrlReg();
        BaseUtils.printMap(requestMap);
        RequestManager.execute(activity, true, RegDto.class, requestParam, new RequestTask(callback));
    }

    @Override
    public void completeUserInfo(Activity activity, Map<String, String> requestMap, BaseOnListener callback) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = requestMap;
        requestParam.requestUrl = URLConstants.getUrlRegInfo();
        BaseUtils.printMap(requestMap);
        // completeUserInfo reuses RegDto, so its listener receives the same response type as
        // submitRegister.
        RequestManager.execute(activity, true, RegDto.class, requestParam, new RequestTask(callback));
    }

    @Override
    public void findPwd(Activity activity, Map<String, String> requestMap, BaseOnListener callback) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = requestMap;
        // Differs from submitRegister only in its URL and in not logging the map.
        requestParam.requestUrl = URLConstants.getUrlFindPwd();
        RequestManager.execute(activity, true, RegDto.class, requestParam, new RequestTask(callback));

    }
}
