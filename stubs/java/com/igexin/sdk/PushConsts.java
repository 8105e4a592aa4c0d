/*
 * Stand-in for the Getui push SDK's PushConsts (com.igexin.sdk, not served by any registry): the
 * "action" values of the bundle the SDK broadcasts to the app's push receiver.
 */
package com.igexin.sdk;

public class PushConsts {

    /** Pass-through message: the bundle carries "payload" (byte[]). */
    public static final int GET_MSG_DATA = 10001;
    /** Client id: the bundle carries "clientid" (String). */
    public static final int GET_CLIENTID = 10002;

    private PushConsts() {
    }
}
