/*
 * Declares paging through an order's bargain list and confirming or cancelling a bargain with one
 * user.
 */
package com.galvelor.publicexpress.presenter.detail;

public interface BargainListPresenter {
    void getBargainListInfo(String page, String pageSize, String orderId);

    void bargainConfirm(String orderId, String uid);

    void bargainCancel(String orderId,String toUid);
}
