/*
 * One callback that passes a WeChat order response object to the view.
 */
package com.galvelor.publicexpress.ui.mvpview;

import com.galvelor.publicexpress.bean.wallet.PayWeChatOrderDto;

public interface PayWeChatView {

    public void retWeChatResult(PayWeChatOrderDto.WeChatOrderRes res);
}
