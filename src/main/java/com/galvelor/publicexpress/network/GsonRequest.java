/*
 * Sends app-server requests through Volley and turns each reply into a typed object. The
 * constructor captures the session headers. parseNetworkResponse records the cookie, decodes the
 * body with charsetOf from GsonRequestWithoutVerify and checks for ret. deliverResponse then hands
 * the object to the listener.
 */
package com.galvelor.publicexpress.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.util.SessionUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 访问本应用服务器的请求：用 Gson 把返回的 JSON 解析成 clazz。
 * <p>
 * 每次请求带上创建请求时的会话 cookie（JSESSIONID）和 userToken 头（见
 * {@link SessionUtil#getCookieHead()}），所以退出登录时先排队、随后清掉登录信息的注销请求仍带着身份；
 * 返回里的 Set-Cookie 会被保存，供之后的请求使用。返回必须是带 ret 的信封
 * {"ret":..,"res":..}，否则按解析错误交给 ErrorListener。POST 参数由调用方重写 getParams() 提供。
 */
public class GsonRequest<T> extends Request<T> {

    /**
     * One Gson serves all requests; Gson instances are thread-safe, so parallel parses need no
     * locking.
     */
    private static final Gson GSON = new Gson();

    private final Class<T> clazz;
    private final Response.Listener<T> listener;
    /**
     * Field initializer runs during construction, so getHeaders returns the map obtained then.
     */
    private final Map<String, String> headers = SessionUtil.getCookieHead();

    public GsonRequest(int method, String url, Class<T> clazz,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.listener = listener;
    }

    /**
     * GET 请求。
     */
    public GsonRequest(String url, Class<T> clazz,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // Defaults to GET; POST callers use the other constructor with Method.POST and override
        // getParams().
        this(Method.GET, url, clazz, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // 先记下服务器给的会话 id
        SessionUtil.getJSessionId(response);
        // The cookie is recorded before this try, so even a reply that fails to parse still
        // updates the session.
        try {
            String json = new String(response.data, GsonRequestWithoutVerify.charsetOf(response.headers));
            T result = GSON.fromJson(json, clazz);
            // Gson returns null for an empty body, and a body of "{}" leaves ret null; both become
            // a ParseError. Types not extending BaseResponseDto skip the ret check.
            if (result == null
                    || (result instanceof BaseResponseDto && ((BaseResponseDto) result).getRet() == null)) {
                return Response.error(new ParseError(new JsonSyntaxException("reply has no ret: " + json)));
            }
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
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
}
