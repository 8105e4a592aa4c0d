/*
 * Receives an order's time and two places as text, a list of stored order messages, and numeric
 * hints.
 */
package com.galvelor.publicexpress.ui.mvpview;

import com.galvelor.publicexpress.bean.db.OrderMessageData;

import java.util.List;

public interface OrderMsgView {

    public void setOrderInfo(String time, String startPlace, String endPlace);

    public void setData(List<OrderMessageData> data);

    public void showHint(Integer hint);
}
