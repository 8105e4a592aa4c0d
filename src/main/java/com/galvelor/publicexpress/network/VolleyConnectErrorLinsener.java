/*
 * A standalone Volley error listener that prints the error and, only for a NoConnectionError,
 * shows a toast asking the user to retry; timeouts and server errors get no message. Unlike
 * RequestManager's error handling, it calls no RequestTask and opens no dialog.
 */
package com.galvelor.publicexpress.network;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.util.BaseUtils;

/**
 * volley请求错误通用方法, 重连吐丝
 */
public class VolleyConnectErrorLinsener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError voError) {
        // Printed for every error type, before the check below.
        voError.printStackTrace();
        System.out.println("VolleyConnectErrorLinsener.onErrorResponse");
        
        if (voError instanceof NoConnectionError) {
            // A cause text containing ENETUNREACH gets the server-error toast, and anything else
            // gets the disconnect toast.
            if (voError.getCause()!=null &&voError.getCause().toString().contains("ENETUNREACH")) {
                BaseUtils.Toast(R.string.dialog_retry_server_error_retry);
            } else {
                BaseUtils.Toast(R.string.dialog_retry_disconnect_retry);
            }
        }
    }
}
