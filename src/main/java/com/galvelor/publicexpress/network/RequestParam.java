/*
 * Carries what RequestManager needs to build one request: the URL, the method, the parameter map
 * and an optional timeout.
 */
package com.galvelor.publicexpress.network;

import com.android.volley.Request;

import java.util.Map;

/**
 * 创建request时的参数
 */
public class RequestParam {
    /**
     * Millisecond values for timeOut: 25 s and 40 s.
     */
    public static final int TIMEOUT_SUBMIT_COMMON = 25 * 1000;
    public static final int TIMEOUT_SUBMIT_IMAGE = 40 * 1000;
    //访问的URL
    public String requestUrl;
    //请求方式，GET or POST
    public int requestMethod = Request.Method.GET;
    //GET or POST请求的参数
    public Map<String, String> requestParams;
    //超时时间为该值，默认无该值时为系统超时时间
    public Integer timeOut;

    public RequestParam() {
    }

    public RequestParam(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    /**
     * timeOut stays null, so the request keeps Volley's default retry policy.
     */
    public RequestParam(String requestUrl, int requestMethod, Map<String, String> requestParams) {
        this.requestUrl = requestUrl;
        this.requestMethod = requestMethod;
        this.requestParams = requestParams;
    }
}
