/*
 * Goods detail contract with separate sender and receiver data calls, a received signal and a raw
 * detail handoff.
 */
package com.galvelor.publicexpress.ui.mvpview;

import com.galvelor.publicexpress.bean.detail.GoodShowDto;

public interface GoodDetailView extends BaseView {
    void hasReceive();

    void setSendData(GoodShowDto goodShowDto);

    void setReceData(GoodShowDto goodShowDto);

    void getGoodDetailDto(GoodShowDto goodShowDto);
}
