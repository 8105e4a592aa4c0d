/*
 * One callback through which a presenter passes an integer result type to the view.
 */
package com.galvelor.publicexpress.ui.mvpview;

public interface OrderCancelReasonView {

    public void getRetCode(int type);
}
