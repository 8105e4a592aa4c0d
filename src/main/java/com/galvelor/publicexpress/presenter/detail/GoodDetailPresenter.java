/*
 * Declares the order-detail actions: loading an order, picking it up, bargain-cancelling,
 * releasing, cancelling or rating it, and sending and confirming a code.
 */
package com.galvelor.publicexpress.presenter.detail;

public interface GoodDetailPresenter{
    void getGoodDetail(String orderId,String type);
    void pickUpOrder(String orderId);
    void bargainCancelOrder(String orderId);
    void sendCode(String orderId);
    void confirmCode(String orderId,String code);

    void cancelOrder(String orderId, String cancelReason);


    void evaluate(String orderId, String score, String commentInfo);

	void releaseOrder(String orderId);
}
