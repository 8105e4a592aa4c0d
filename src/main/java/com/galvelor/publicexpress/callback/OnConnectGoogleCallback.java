/*
 * Callback reporting which locate-service class was chosen, passed as a raw Class.
 */
package com.galvelor.publicexpress.callback;

public interface OnConnectGoogleCallback {
    void onReceiveProperLocateService(Class type);
}
