/*
 * Returns true only when WeChat is installed and supports the API. Otherwise it shows a toast
 * naming the check that failed and returns false.
 */
package com.galvelor.publicexpress.ui.activity.order.pay;

import android.content.Context;

import com.galvelor.publicexpress.util.BaseUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;

public class CheckWeChatPay {
    public static boolean checkWeChatPay(IWXAPI api, Context context){
        if(!api.isWXAppInstalled())
            BaseUtils.Toast("没有安装微信,不能进行支付");
        else if (!api.isWXAppSupportAPI())
            BaseUtils.Toast("当前微信版本不支持支付功能");
        else
            return true;
        return false ;
    }
}
