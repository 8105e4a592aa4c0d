/*
 * Goods detail action contract with a success and a failure callback for each action: confirming a
 * code, pick-up, sending a code, evaluating, cancelling a bargain and releasing. Only the
 * bargain-cancel pair carries no result object.
 */
package com.galvelor.publicexpress.ui.mvpview;

public interface GoodDetailOperView extends BaseView {

    void onConfirmCodeSuccess(Object dto);

    void onConfirmCodeFail(Object dto);

    void onPickUpGoodSuccess(Object dto);

    void onPickUpGoodFail(Object dto);

    void onSendCodeSuccess(Object dto);

    void onSendCodeFail(Object dto);

    void onEvaluateSuccess(Object dto);

    void onEvaluateFail(Object dto);

    void onBargainCancelSuccess();

    void onBargainCancelFail();

    void onReleaseSuccess(Object dto);

    void onReleaseFail(Object dto);
}
