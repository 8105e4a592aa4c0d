/*
 * Lets a presenter toggle a dialog and show hints, either as text or as an Integer.
 */
package com.galvelor.publicexpress.ui.mvpview;

/**
 *  Description :充值记录详情
 */
public interface PayDetailView {

    public void showDialog(boolean show);

    public void showHint(String hint);

    public void showHint(Integer hint);
}
