/*
 * Stand-in for the old WeChat SDK's BaseReq (com.tencent.mm.sdk, not served by any registry): a
 * request sent to the WeChat app.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
