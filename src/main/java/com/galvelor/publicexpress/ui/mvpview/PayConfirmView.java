/*
 * Receives a payment outcome with its recharge id and channel, and the response of a password
 * check.
 */
package com.galvelor.publicexpress.ui.mvpview;

import com.galvelor.publicexpress.bean.BaseResponseDto;

public interface PayConfirmView {

    public void setPayResult(boolean success,String rechargeId,Integer payChannel);

    public void pwdCheckSuccess(BaseResponseDto responseDto);

}
