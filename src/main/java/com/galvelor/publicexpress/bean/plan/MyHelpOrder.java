/*
 * Carries one help request made against a trip, as parsed from JSON, with read-only getters; every
 * field is a string, so money, weight and time need parsing by the caller.
 */
package com.galvelor.publicexpress.bean.plan;

/**
 * An order whose sender asked a trip's deliverer for help.
 */
public class MyHelpOrder {
    private String orderId;
    private String tripId;
    private String nickName;
    private String headPic;
    private String optTime;
    private String money;
    private String gName;
    private String gWeight;
    private String sendAddr;
    private String receiveAddr;
    /**
     * Nothing but reflective parsing can set these private fields, so any field whose JSON key is
     * absent stays null.
     */
    private String sendPhone;

    public String getOrderId() {
        return orderId;
    }

    public String getTripId() {
        return tripId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getOptTime() {
        return optTime;
    }

    public String getMoney() {
        return money;
    }

    public String getgName() {
        return gName;
    }

    public String getgWeight() {
        return gWeight;
    }

    public String getSendAddr() {
        return sendAddr;
    }

    public String getReceiveAddr() {
        return receiveAddr;
    }

    public String getSendPhone() {
        return sendPhone;
    }
}
