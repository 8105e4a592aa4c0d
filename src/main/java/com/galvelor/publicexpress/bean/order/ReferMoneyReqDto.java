/*
 * Holds five public string fields with no accessors, so callers read and write them directly.
 */
package com.galvelor.publicexpress.bean.order;

/**
 * {"sendJd":"12345","sendWd":"23456","receiveJd":"5689","receiveWd":"6689",
 * "gWeight":"100m"}
 */
public class ReferMoneyReqDto  {

    public String sendJd ;
    public String sendWd;
    public String receiveJd;
    public String receiveWd;
    public String gWeight;

}
