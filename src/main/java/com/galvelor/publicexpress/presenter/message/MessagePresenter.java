/*
 * Contract for fetching the general message list and one order's message history.
 */
package com.galvelor.publicexpress.presenter.message;

public interface MessagePresenter {

    public void getMsg();

    public void getOrderMsg(String orderId);

}
