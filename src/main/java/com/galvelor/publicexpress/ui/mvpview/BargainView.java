/*
 * Bargain list contract: it receives bargain entries and reports a successful bargain, a
 * cancellation and list completion.
 */
package com.galvelor.publicexpress.ui.mvpview;

import com.galvelor.publicexpress.bean.detail.BargainDto;

import java.util.List;

public interface BargainView {
    void setData(List<BargainDto> bargainDtoData);

    void bargainSuccess();

    void cancelSuccess();

    void listComplete();
}
