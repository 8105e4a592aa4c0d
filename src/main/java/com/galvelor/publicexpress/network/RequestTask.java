/*
 * Passes RequestManager's callbacks on to an optional BaseOnListener: each method forwards to the
 * listener when one is set, and the error, timeout, disconnect and retry-cancel callbacks print a
 * line first. Subclasses override single callbacks, as the retry-cancel overrides that finish an
 * Activity do, and an override replaces that callback's forwarding.
 */
package com.galvelor.publicexpress.network;

import com.android.volley.VolleyError;
import com.galvelor.publicexpress.presenter.BaseOnListener;

/**
 * 创建网络请求后的几种回调
 */
public class RequestTask<T> {

    /**
     * May be null. Every callback checks for null before forwarding.
     */
    private BaseOnListener baseOnListener;

    /**
     * With no listener, each callback does nothing beyond its printout unless a subclass overrides
     * it.
     */
    public RequestTask() {
    }

    public RequestTask(BaseOnListener baseOnListener) {
        this.baseOnListener = baseOnListener;
    }

    public void onPreExecute() {
        if (baseOnListener != null) {
            baseOnListener.onPreExecute();
        }
    }

    public void onSuccess(T response) {
        // Like the other callbacks, this forwards to the listener only when one is set.
        if (baseOnListener != null) {
            baseOnListener.onSuccess(response);
        }
    }

    public void onError(VolleyError error) {
        System.out.println("zthd_error = " + error);
        // The stack trace is printed even when no listener is set.
        error.printStackTrace();
        if (baseOnListener != null) {
            baseOnListener.onError(error);
        }
    }

    public void onTimeOut() {
        System.out.println("RequestTask.onTimeOut");
        if (baseOnListener != null) {
            baseOnListener.onTimeOut();
        }
    }

    public void onDisconnected() {
        System.out.println("RequestTask.onDisconnected");
        if (baseOnListener != null) {
            baseOnListener.onDisconnected();
        }
    }

    public void onRetryCancel() {
        System.out.println("RequestTask.onRetryCancel");
        if (baseOnListener != null) {
            baseOnListener.onRetryCancel();
        }
    }

    /**
     * Lets subclasses reach the private listener.
     */
    public BaseOnListener getBaseOnListener() {
        return baseOnListener;
    }
}
