/*
 * Withdrawal screen contract. It receives whether withdrawal is open and by which way, hints, a Qd
 * detail, errors and the result of the password check before withdrawing. It also supplies a
 * context to the caller.
 */
package com.galvelor.publicexpress.ui.mvpview;

import android.content.Context;

import com.galvelor.publicexpress.bean.BaseResponseDto;
import com.galvelor.publicexpress.bean.wallet.Qd;

public interface CashView{
    void setWithdrawResult(boolean isWithdrawOpen, Integer withdrawWay);

    void showHint(Integer strId);

    void showHint(String str);

    void qdDetail(Qd qdData);

    void onError(Object o);

    void withdrawCheckPwdSuccess(BaseResponseDto baseResponseDto);


    Context getViewContext();
}
