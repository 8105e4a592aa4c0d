/*
 * Receives a point total as text and a list of point log entries to display.
 */
package com.galvelor.publicexpress.ui.mvpview;

import com.galvelor.publicexpress.bean.wallet.PointLog;

import java.util.List;

/**
 *  Description :我的积分
 */
public interface PointView {

    public void setPoint(String point);

    public void setPointLog(List<PointLog> logList);
}
