/*
 * Contract for starting a WeChat payment for a recharge, given its id.
 */
package com.galvelor.publicexpress.presenter.wallet;

public interface PayPresenter {
    void weChatPayOrder(String rechargeId);
}
