/*
 * Stand-in for the old WeChat SDK's IWXAPI (com.tencent.mm.sdk, not served by any registry).
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean isWXAppInstalled();

    /** Whether the installed WeChat supports this API (payment). */
    boolean isWXAppSupportAPI();

    boolean registerApp(String appId);

    /** Hands {@code req} to WeChat; false when it could not be sent. */
    boolean sendReq(BaseReq req);
}
