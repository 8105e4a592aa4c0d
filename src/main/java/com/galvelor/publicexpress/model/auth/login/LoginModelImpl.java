/*
 * Sends the caller's login map to the login URL, parses the reply as LoginDto and returns it
 * through a RequestTask built around the given listener.
 */
package com.galvelor.publicexpress.model.auth.login;

import android.app.Activity;

import com.galvelor.publicexpress.bean.auth.LoginDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;

import java.util.Map;

public class LoginModelImpl implements LoginModel {

    /**
     * Set once in the constructor and handed to every request; no other state is kept between
     * calls.
     */
    private Activity activity;

    public LoginModelImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void login(Map<String, String> req, BaseOnListener baseOnListener) {
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = req;
        requestParam.requestUrl = URLConstants.getUrlLogin();
        // Uses the overload with false and true flags, the same one the list and detail fetches in
        // this document use.
        RequestManager.execute(activity, false, true, LoginDto.class, requestParam, new RequestTask(baseOnListener));

    }

}
