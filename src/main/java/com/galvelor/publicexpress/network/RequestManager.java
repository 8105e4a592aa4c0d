/*
 * Builds Volley GsonRequests from a RequestParam and a RequestTask, queues them through
 * VolleyManager, and ties each request to an Activity's progress, swipe-refresh and retry UI. The
 * three short execute overloads fill in defaults and use the Activity as the tag. The full execute
 * creates a GET or POST request, shows progress, calls onPreExecute and queues it. Replies go
 * through handlerResponse, which sends ret -101 to the login screen and everything else to
 * onSuccess. Failures go through handlerError, which maps the error type to a RequestTask callback
 * and can offer a retry that reruns execute with the same parameters.
 */
package com.galvelor.publicexpress.network;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.common.GlobalApp;
import com.galvelor.publicexpress.common.URLConstants;
import com.galvelor.publicexpress.ui.activity.MainActivity;
import com.galvelor.publicexpress.ui.activity.SwipeBackActivity;
import com.galvelor.publicexpress.ui.activity.SwipeRefreshActivity;
import com.galvelor.publicexpress.ui.activity.auth.LoginActivity;
import com.galvelor.publicexpress.util.DialogUtil;
import com.galvelor.publicexpress.util.RequestUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求管理器，使用VolleyManager作为其响应队列
 */
public class RequestManager {

    //TODO 所有带Dialog的，请加上这个动画的，便与在请求错误时dismiss动画
    private static final boolean AUTO_PROGRESS = true;

    /**
     * 执行网络请求，默认显示加载progress
     *
     * @param context      当前Activity
     * @param clazz        实体类型
     * @param requestParam 网络请求必须的参数
     * @param requestTask  网络请求任务的监听器
     * @param <T>          泛型参数
     */
    public static <T extends BaseResponseDto> GsonRequest<T> execute(final Activity context,
                                                                     Class<T> clazz,
                                                                     RequestParam requestParam,
                                                                     RequestTask requestTask) {
        // Progress and retry both default to true, and the Activity doubles as the tag, so
        // cancelAll(activity) drops the request.
        return execute(context, true, true, context, clazz, requestParam, requestTask);
    }

    /**
     * 执行网络请求，默认显示加载progress
     *
     * @param context      当前Activity
     * @param autoProgress 该请求是否显示progress
     * @param clazz        实体类型
     * @param requestParam 网络请求必须的参数
     * @param requestTask  网络请求任务的监听器
     * @param <T>          泛型参数
     */
    public static <T extends BaseResponseDto> GsonRequest<T> execute(final Activity context,
                                                                     boolean autoProgress,
                                                                     Class<T> clazz,
                                                                     RequestParam requestParam,
                                                                     RequestTask requestTask) {
        // Retry defaults to true; only the progress flag is chosen by the caller.
        return execute(context, autoProgress, true, context, clazz, requestParam, requestTask);
    }

    /**
     * 执行网络请求，默认显示加载progress
     *
     * @param context      当前Activity
     * @param autoProgress 该请求是否显示progress
     * @param askRetry     是否询问重连
     * @param clazz        实体类型
     * @param requestParam 网络请求必须的参数
     * @param requestTask  网络请求任务的监听器
     * @param <T>          泛型参数
     */
    public static <T extends BaseResponseDto> GsonRequest<T> execute(final Activity context,
                                                                     boolean autoProgress,
                                                                     boolean askRetry,
                                                                     Class<T> clazz,
                                                                     RequestParam requestParam,
                                                                     RequestTask requestTask) {
        // The tag is the Activity itself, the same tag the retry path uses when it reruns a
        // request.
        return execute(context, autoProgress, askRetry, context, clazz, requestParam, requestTask);
    }

    /**
     * 执行网络请求，默认显示加载progress
     *
     * @param tag          请求tag，关闭页面时清除对应的请求
     * @param context      当前Activity
     * @param autoProgress 该请求是否显示progress
     * @param askRetry     是否询问重连，退出页面时加此属性
     * @param clazz        实体类型
     * @param requestParam 网络请求必须的参数
     * @param requestTask  网络请求任务的监听器
     * @param <T>          泛型参数
     */
    public static <T extends BaseResponseDto> GsonRequest<T> execute(final Object tag,
                                                                     final boolean autoProgress,
                                                                     final boolean askRetry,
                                                                     final Activity context,
                                                                     final Class<T> clazz,
                                                                     final RequestParam requestParam,
                                                                     final RequestTask requestTask) {
        System.out.println("RequestManager.execute 请求：" + requestParam.requestUrl);
        // The GET and POST branches share the same response and error handling and differ only in
        // where the parameters go.
        GsonRequest<T> request;
        if (requestParam.requestMethod == Request.Method.GET) {
            // For GET the parameters go into the URL: whatever RequestUtil builds from the map is
            // appended to requestUrl, and no body is sent.
            request = new GsonRequest<>(
                    requestParam.requestMethod,
                    requestParam.requestUrl + RequestUtil.getRequestParam(requestParam.requestParams),
                    clazz,
                    new Response.Listener<T>() {
                        @Override
                        public void onResponse(T response) {
                            // Progress is dismissed before the reply is handled, so a handler that
                            // starts another request or opens the login screen begins with the
                            // indicator off.
                            showProgress(context, autoProgress, false);
                            handlerResponse(response, context, clazz, requestParam, requestTask);
                        }
                    },
                    handlerError(autoProgress, askRetry, context,
                            clazz, requestParam, requestTask));
        } else if (requestParam.requestMethod == Request.Method.POST) {
            request = new GsonRequest<T>(
                    requestParam.requestMethod,
                    requestParam.requestUrl,
                    clazz,
                    new Response.Listener<T>() {
                        @Override
                        public void onResponse(T response) {
                            showProgress(context, autoProgress, false);
                            handlerResponse(response, context, clazz, requestParam, requestTask);
                        }
                    },
                    handlerError(autoProgress, askRetry, context,
                            clazz, requestParam, requestTask)) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // For POST, Volley calls getParams to build the form-encoded body from this
                    // map.
                    return requestParam.requestParams;
                }
            };
        } else {
            // Any other method is rejected before progress is shown or onPreExecute runs, so the
            // caller gets the exception and the UI does not change.
            throw new IllegalArgumentException("不支持GET和POST以外的请求方式！");
        }

        // Progress goes up before onPreExecute and before queueing, so it is already showing by
        // the time a response or error listener can dismiss it.
        showProgress(context, autoProgress, true);

        requestTask.onPreExecute();

        // A null or zero timeOut keeps the default retry policy. Any other value means one attempt
        // with that timeout in ms and no retries; for example, TIMEOUT_SUBMIT_COMMON gives a
        // single 25000 ms try.
        if (requestParam.timeOut != null && requestParam.timeOut != 0) {
            request.setRetryPolicy(new DefaultRetryPolicy(requestParam.timeOut, 0, 1));
        }

        // The tag goes to VolleyManager with the request so that cancelAll(tag) can reach it
        // later.
        VolleyManager.addRequest(request, tag);
        return request;
    }

    /**
     * Only a SwipeBackActivity shows anything; a null or other Activity is ignored. With
     * autoProgress, show toggles the progress view, and hiding it also clears any swipe-refresh
     * indicator. Without autoProgress, only a SwipeRefreshActivity reacts, by setting its
     * swipe-refresh indicator to match show.
     */
    private static void showProgress(Activity activity, boolean autoProgress, boolean show) {
        if (activity != null
                && activity instanceof SwipeBackActivity) {
            SwipeBackActivity progressActivity = (SwipeBackActivity) activity;

            if (autoProgress) {
                if (show) {
                    progressActivity.showProgress();
                } else {
                    progressActivity.dismissProgress();
                    if (activity instanceof SwipeRefreshActivity) {
                        SwipeRefreshActivity swipeRefreshActivity =
                                (SwipeRefreshActivity) progressActivity;
                        swipeRefreshActivity.setSwipeRefreshStatusShow(false);
                    }
                }
            } else if (activity instanceof SwipeRefreshActivity) {
                SwipeRefreshActivity swipeRefreshActivity =
                        (SwipeRefreshActivity) progressActivity;
                if (show) {
                    swipeRefreshActivity.setSwipeRefreshStatusShow(true);
                } else {
                    swipeRefreshActivity.setSwipeRefreshStatusShow(false);
                }
            }
        }
    }

    /**
     * Builds the shared failure listener. It dismisses progress, picks a retry message and a
     * RequestTask callback by error type, and, when retry is true and the Activity is a
     * SwipeBackActivity, shows a retry dialog whose confirm button reruns execute.
     */
    private static Response.ErrorListener handlerError(final boolean autoProgress,
                                                       final boolean retry,
                                                       final Activity activity,
                                                       final Class clazz,
                                                       final RequestParam requestParam,
                                                       final RequestTask requestTask) {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(final VolleyError error) {
                // AUTO_PROGRESS is true, so a failure always dismisses the progress view and the
                // swipe-refresh indicator, whatever autoProgress the request was started with.
                showProgress(activity, AUTO_PROGRESS, false);
                int contentRes;
                // Checked in order: NoConnectionError goes to onDisconnected, TimeoutError to
                // onTimeOut, and any other VolleyError, such as a server or parse error, to
                // onError.
                if (error instanceof NoConnectionError) {
                    System.out.println("error = " + error);
                    contentRes = R.string.dialog_retry_disconnect;
                    // When the cause text contains ENETUNREACH, a server-unavailable dialog is
                    // shown as well. onDisconnected is called either way, and the retry dialog
                    // below can still follow.
                    if (error.getCause() != null && error.getCause().toString().contains("ENETUNREACH")) {
                        DialogUtil.showOkDialog(activity, R.string.common_server_unavailable_now, null);
                    }
                    requestTask.onDisconnected();
                } else if (error instanceof TimeoutError) {
                    contentRes = R.string.dialog_retry_time_out;
                    requestTask.onTimeOut();
                } else {
                    contentRes = R.string.dialog_retry_server_error;
                    requestTask.onError(error);
                }

                // The RequestTask callback above has already run here, so a listener sees the
                // failure even when the retry dialog then appears.
                if (retry && activity instanceof SwipeBackActivity) {
                    SwipeBackActivity progressActivity = (SwipeBackActivity) activity;
                    progressActivity.initRetryDialog(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            // The rerun always shows progress and uses the Activity as its tag,
                            // whatever the first call used. It keeps the same retry flag, so a
                            // second failure asks again.
                            execute(activity, true, retry, activity, clazz,
                                    requestParam, requestTask);
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            // Declining and dismissing the dialog both end in onRetryCancel, which
                            // some callers override to close the screen.
                            requestTask.onRetryCancel();
                        }
                    }, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            requestTask.onRetryCancel();
                        }
                    });
                    System.out.println("RequestManager.onErrorResponse 请求" + requestParam.requestUrl);
                    // The message chosen above tells the user whether the failure was no
                    // connection, a timeout or a server error.
                    progressActivity.setRetryContent(contentRes);
                    progressActivity.showRetry();
                }
            }
        };
    }

    /**
     * Runs only for replies that Volley parsed into T. A ret of -101 means the login has expired:
     * login info is cleared, the login screen opens, and onSuccess is not called. Any other ret
     * value goes to onSuccess for the listener to inspect.
     */
    private static <T extends BaseResponseDto> void handlerResponse(T response, Activity context,
                                                                    Class<T> clazz, RequestParam requestParam,
                                                                    RequestTask requestTask) {
        switch (response.getRet()) {
            // 登录失效
            case -101:
                System.out.println("登录已失效，前往登录界面" );
                GlobalApp.instance.clearLoginInfo();
                goToLogin(context);
                break;
            default:
                requestTask.onSuccess(response);
                break;
        }
    }

    /**
     * Clears the token, then opens login from the given Activity or, if that is null, from
     * GlobalApp.currentActivity; with neither, only the token is cleared.
     */
    private static void goToLogin(Activity context) {
        GlobalApp.token = null;
        if (context != null) {
            goToLogin2(context);
        } else if (GlobalApp.currentActivity != null) {
            goToLogin2(GlobalApp.currentActivity);
        }
    }

    private static void goToLogin2(Activity context) {
        // MainActivity stays open; any other screen is finished so that going back from login does
        // not return to it.
        if (!(context instanceof MainActivity)) context.finish();
        context.startActivity(new Intent(context, LoginActivity.class));
    }


    /**
     * Posts GlobalApp.token outside execute, with no tag, progress, retry or RequestTask. The
     * reply goes straight to the given listener without the -101 check, and failures are only
     * printed.
     */
    public static <T extends BaseResponseDto> void sendToken(Response.Listener<T> listener,
                                                             Class<T> clazz) {
        GsonRequest<T> request = new GsonRequest<T>(Request.Method.POST,
                URLConstants.getUrlSendToken(),
                clazz,
                listener,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        System.out.println("error = " + volleyError);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // The token is read when Volley builds the body, not when sendToken is called.
                map.put("token", GlobalApp.token);
                return map;
            }
        };
        VolleyManager.getRequestQueue().add(request);
    }

    /**
     * Cancels what VolleyManager holds under this tag; for the short execute overloads the tag is
     * the Activity.
     */
    public static void cancelAll(Object tag) {
        VolleyManager.cancelAll(tag);
    }


}
