/*
 * Withdrawal screen contract on top of BaseWalletView: receives the list of withdraw channels, the
 * outcome with an Integer code, the password-check response, and errors of any type.
 */
package com.galvelor.publicexpress.ui.mvpview;

import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.bean.wallet.WithDrawChannel;

import java.util.List;

/**
 *  Description :提现到银行卡
 */
public interface WithdrawView extends BaseWalletView {

    public void onError(Object obj);

    public void setChannelList(List<WithDrawChannel> list);

    public void setWithdrawResult(boolean success,Integer code);

    public void withdrawCheckPwdSuccess(BaseResponseDto dto);

}
