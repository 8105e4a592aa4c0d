/*
 * Fetches third-party JSON over GET and parses it into clazz with Volley. Headers are fixed at
 * construction, and parseNetworkResponse decodes the body with charsetOf and hands it to Gson
 * without checking its shape. deliverResponse then passes the result on. charsetOf is
 * package-private, so GsonRequest reuses the same decoding.
 */
package com.galvelor.publicexpress.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 访问第三方 Web API（Google、百度）的 GET 请求：用 Gson 把返回的 JSON 解析成 clazz。
 * 与 {@link GsonRequest} 不同，不带会话 cookie 和 userToken，也不要求返回里有 ret。
 */
public class GsonRequestWithoutVerify<T> extends Request<T> {

    private static final Gson GSON = new Gson();

    private final Class<T> clazz;
    private final Map<String, String> headers;
    private final Response.Listener<T> listener;

    /**
     * @param headers 额外的请求头，可为 null
     */
    public GsonRequestWithoutVerify(String url, Class<T> clazz, Map<String, String> headers,
                                    Response.Listener<T> listener,
                                    Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.clazz = clazz;
        this.headers = headers;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // With no extra headers, this falls back to Volley's default, an empty map.
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, charsetOf(response.headers));
            // No null or shape check here: an empty body gives a null result that still reaches
            // the listener as a success, so the listener must handle null.
            return Response.success(GSON.fromJson(json, clazz),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    /**
     * Content-Type 里的 charset，没有时按 UTF-8（JSON 的默认编码）。
     */
    static String charsetOf(Map<String, String> headers) {
        // Header names are matched case-insensitively, and the first Content-Type entry wins.
        String contentType = null;
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if ("Content-Type".equalsIgnoreCase(entry.getKey())) {
                    contentType = entry.getValue();
                    break;
                }
            }
        }
        if (contentType != null) {
            // Example: "application/json; charset=GBK" splits into "application/json" and "
            // charset=GBK"; the second trims to ["charset", "GBK"], and "GBK" is returned.
            for (String part : contentType.split(";")) {
                // The limit of 2 keeps any later "=" inside the value.
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && "charset".equalsIgnoreCase(pair[0].trim())) {
                    return pair[1].trim();
                }
            }
        }
        // Also reached when Content-Type has no charset parameter, as in plain "application/json".
        return "UTF-8";
    }
}
