/*
 * Contract for loading one page of records, given page number and page size as strings.
 */
package com.galvelor.publicexpress.presenter.wallet;

public interface TXListPresenter {
    /**
     * request myLogList
     */
    void requestMyOrderInformation(String page, String pageSize);
}
