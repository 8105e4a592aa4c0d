/*
 * Captures the session cookie from server responses and builds the headers that later requests
 * carry. GlobalApp serves as the shared in-memory store and SharedPrefsUtil as the persisted copy.
 * getJSessionId must run on a response before getCookieHead can include a Cookie header, and
 * loginCheck gates screens on GlobalApp.token.
 */
package com.galvelor.publicexpress.util;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.NetworkResponse;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.ui.activity.auth.LoginActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于保存JSessionId的工具类
 */
public class SessionUtil {
    public static String getJSessionId(NetworkResponse response){
        String sessid = null;
        Map<String, String> headers = response.headers;
        String cookie = headers.get("Set-Cookie");
        if (cookie != null){
            // Example: "JSESSIONID=abc; Path=/" yields "JSESSIONID=abc", the whole name=value
            // segment, which getCookieHead later sends unchanged. Segments are not trimmed before
            // the prefix check.
            String[] temp=cookie.split(";");
            for (String ar1 : temp) {
                if (ar1.toUpperCase().startsWith("JSESSIONID")){
                    sessid = ar1;
                    break;
                }
            }
            System.out.println("SessionUtil.getJSessionId 捕捉到JSessionId");
            // This runs whenever Set-Cookie exists, so a cookie with no JSESSIONID segment stores
            // null and clears the global value.
            SharedPrefsUtil.putString("JSessionId",sessid);
            GlobalApp.jsessionid = sessid;
            return sessid;
        }
        return null;
    }

    public static Map<String,String> getCookieHead() {
        Map<String, String> mHeaders = new HashMap<String,String>();
        if (GlobalApp.jsessionid != null){
            mHeaders.put("Cookie", GlobalApp.jsessionid);
        }

        // userToken is the token with the IMEI appended, sent only when both are set; with neither
        // a session nor a token the map is empty.
        if (GlobalApp.token != null && GlobalApp.imei != null){
            String userToken = GlobalApp.token + GlobalApp.imei;
            mHeaders.put("userToken",userToken);
        }

        return mHeaders;
    }

    public static boolean loginCheck(Activity activity){
        // Only the token is checked. Without it the user is sent to LoginActivity, and false tells
        // the caller to stop.
        if (GlobalApp.token == null) {
            BaseUtils.Toast(R.string.common_tip_login_first);
            activity.startActivity(new Intent(activity,LoginActivity.class));
            return false;
        }
        return true;
    }
}
