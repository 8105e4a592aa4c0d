/*
 * Builds a GET query string from a parameter map, URL-encoding each key and value as UTF-8.
 */
package com.galvelor.publicexpress.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * GET 请求参数拼接
 */
public class RequestUtil {

    /**
     * 把参数表拼成查询串 "?k1=v1&k2=v2"（键值按 UTF-8 做 URL 编码，null 值当作空串）；
     * 参数表为 null 或空时返回 ""。
     */
    public static String getRequestParam(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The builder is empty only before the first pair, so that pair gets '?' and the rest
            // get '&'. Example: {a: "x y", b: null} gives "?a=x+y&b=", in the map's iteration
            // order.
            sb.append(sb.length() == 0 ? '?' : '&');
            sb.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
