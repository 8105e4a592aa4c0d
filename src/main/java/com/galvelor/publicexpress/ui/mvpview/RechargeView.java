/*
 * Lets a presenter toggle a dialog, pass a recharge id, report success or failure and show text
 * hints.
 */
package com.galvelor.publicexpress.ui.mvpview;

/**
 *  Description :充值
 */
public interface RechargeView {

    public void showDialog(boolean show);

    public void setRechargeId(String rechargeId);

    public void setRechargeResult(boolean success);

    public void showHint(String hint);
}
