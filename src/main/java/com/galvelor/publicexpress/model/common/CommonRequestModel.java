/*
 * Static helper that checks the user's password with the server. It hashes the given password,
 * sends it to the account-verify URL and parses the reply as VerifyPwdDto for the listener.
 */
package com.galvelor.publicexpress.model.common;

import android.app.Activity;

import com.galvelor.publicexpress.bean.account.VerifyPwdDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.util.MD5Utils;

import java.util.Map;

public class CommonRequestModel {

    public static void verifyPwd(Activity activity, String pwd, BaseOnListener baseOnListener) {
        // Only the MD5Utils digest goes into the body under "pwd"; the plain password is never
        // placed in the map.
        Map<String, String> req = new PostParams().with("pwd", MD5Utils.encodeMD5(pwd));
        RequestParam requestParam = new RequestParam();
        requestParam.requestMethod = 1;
        requestParam.requestParams = req;
        requestParam.requestUrl = URLConstants.getUrlAccountVerify();

        RequestManager.execute(activity, true, VerifyPwdDto.class, requestParam, new RequestTask(baseOnListener));
    }


}
