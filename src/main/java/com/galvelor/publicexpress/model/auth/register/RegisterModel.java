/*
 * Contract for the four account-setup requests. Each takes the Activity on every call rather than
 * at construction, plus a request map and a listener.
 */
package com.galvelor.publicexpress.model.auth.register;

import android.app.Activity;

import com.galvelor.publicexpress.bean.auth.PhoneCodeDto;
import com.galvelor.publicexpress.presenter.BaseOnListener;

import java.util.Map;

public interface RegisterModel {

    /**
     * Only this method types its listener, to PhoneCodeDto.
     */
    void getCode(Activity activity, Map<String, String> requestMap, BaseOnListener<PhoneCodeDto> callback);

    void submitRegister(Activity activity, Map<String, String> requestMap, BaseOnListener callback);

    void completeUserInfo(Activity activity, Map<String, String> requestMap, BaseOnListener callback);

    void findPwd(Activity activity, Map<String, String> requestMap, BaseOnListener callback);
}
