/*
 * Asks the server for version information about the running app. It sends the app's version code,
 * a fixed type value and the system language as POST parameters and parses the reply as
 * VersionDto. Whether a progress view and a retry dialog appear depends on the calling screen.
 */
package com.galvelor.publicexpress.model.version;

import android.app.Activity;

import com.android.volley.Request;
import com.galvelor.publicexpress.bean.version.VersionDto;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.network.PostParams;
import com.galvelor.publicexpress.network.RequestManager;
import com.galvelor.publicexpress.network.RequestParam;
import com.galvelor.publicexpress.network.RequestTask;
import com.galvelor.publicexpress.presenter.BaseOnListener;
import com.galvelor.publicexpress.ui.activity.setting.SettingActivity;
import com.galvelor.publicexpress.util.BaseUtils;

public class VersionModel {

    public void getVersionInfo(Activity activity, BaseOnListener<VersionDto> listener) {
        RequestParam param = new RequestParam();
        // versionName holds the numeric version code from BaseUtils as a string, sent under the
        // key versionCode.
        String versionName = String.valueOf(BaseUtils.getAppVersionCode());
        param.requestParams = new PostParams()
                .with("versionCode", versionName)
                .with("type", "11")
                .with("language", BaseUtils.getSystemLanguage());
        param.requestMethod = Request.Method.POST;
        param.requestUrl = URLConstants.getUrlVersionCheck();
        BaseUtils.printMap(param.requestParams);
        // Both flags are true only when called from SettingActivity, so only there does the user
        // see progress and get a retry prompt; elsewhere the check runs without any dialog.
        RequestManager.execute(activity, activity instanceof SettingActivity,activity instanceof SettingActivity, VersionDto.class, param, new RequestTask(listener));
    }

}
