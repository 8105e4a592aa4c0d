/*
 * Holds one static Volley request queue whose HTTP stack rewrites each URL before it is sent.
 * Requests to a listed web-API prefix go to the backend base URL with the same remaining path, and
 * all other URLs pass unchanged. init must run before addRequest, cancelAll or getRequestQueue,
 * which otherwise find a null queue. The tag set in addRequest is what cancelAll matches.
 */
package com.galvelor.publicexpress.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.galvelor.publicexpress.common.URLConstants;

/**
 * 持有全局唯一的 Volley 请求队列（GlobalApp 启动时 init）。请求加入时打上 tag，
 * 页面关闭等时机用 cancelAll(tag) 取消。
 */
public class VolleyManager {

    /**
     * 代码里直接访问的第三方 Web API 地址前缀。这里没有外网，这些请求被改写到
     * URLConstants.getBaseUrl() 下的同一路径（如 BASE_URL + "maps/api/geocode/json?..."、
     * BASE_URL + "geocoder/v2/?..."、BASE_URL + "place/v2/suggestion?..."），由后端替身应答；
     * 其他地址不变。
     */
    private static final String[] WEB_API_HOSTS = {
            "https://maps.googleapis.com/",
            "http://maps.googleapis.com/",
            "https://api.map.baidu.com/",
            "http://api.map.baidu.com/",
    };

    private static RequestQueue requestQueue;

    public static void init(Context context) {
        HurlStack stack = new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                for (String host : WEB_API_HOSTS) {
                    // Prefixes are checked in array order and the first match wins. The http and
                    // https forms each need their own entry, because this is a plain string prefix
                    // test.
                    if (originalUrl.startsWith(host)) {
                        // Example: with base B, a listed prefix followed by "geocoder/v2/?x=1"
                        // becomes B + "geocoder/v2/?x=1", with the query kept intact.
                        return URLConstants.getBaseUrl() + originalUrl.substring(host.length());
                    }
                }
                return originalUrl;
            }
        });
        requestQueue = Volley.newRequestQueue(context, stack);
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * 给请求打上 tag（null 表示不打）后加入队列。
     */
    public static void addRequest(Request<?> request, Object tag) {
        if (tag != null) {
            request.setTag(tag);
        }
        getRequestQueue().add(request);
    }

    /**
     * 取消队列里所有带这个 tag 的请求。
     */
    public static void cancelAll(Object tag) {
        getRequestQueue().cancelAll(tag);
    }
}
