/*
 * Supplies the order id, score and comment text, and receives a result string.
 */
package com.galvelor.publicexpress.ui.mvpview;

public interface OrderCommentView extends BaseActivityView{

    String getOrderId();

    String getScore();

    String getCommentInfo();

    void isSuccess(String isOk);
}
