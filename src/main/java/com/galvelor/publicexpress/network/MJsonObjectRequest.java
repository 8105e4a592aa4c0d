/*
 * A Volley JSON request that sends the parameter map as a JSON object body and carries a session
 * cookie. Headers come from SessionUtil on every send, and each network response is handed to
 * SessionUtil before the standard JSON parse.
 */
package com.galvelor.publicexpress.network;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.galvelor.publicexpress.util.SessionUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * 扩展{@link JsonObjectRequest}，暂增加JSESSIONID支持
 */
public class MJsonObjectRequest extends JsonObjectRequest {

    public MJsonObjectRequest(int method, String url, Map<String,String> requestParam, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, new JSONObject(requestParam), listener, errorListener);
        // Initial timeout is 5000 ms, with Volley's default retry count and backoff multiplier.
        this.setRetryPolicy(new DefaultRetryPolicy(5000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * 请求header
     * @return headers
     * @throws AuthFailureError
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The whole header map comes from SessionUtil and replaces the base request's empty one.
        return SessionUtil.getCookieHead();
    }

    /**
     * 设置JSESSIONID
     * @param response response
     * @return
     */
    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // This runs before the JSON parse, so SessionUtil sees the response even when the body
        // fails to parse.
        SessionUtil.getJSessionId(response);
        return super.parseNetworkResponse(response);
    }

}
