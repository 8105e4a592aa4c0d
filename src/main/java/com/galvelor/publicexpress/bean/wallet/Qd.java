/*
 * Holds six string fields (info, user name, card number, channel, mcId and validity time), each
 * with a plain getter and setter and no validation.
 */
package com.galvelor.publicexpress.bean.wallet;

public class Qd {
    private String info;
    private String userName;
    /**
     * Stored and returned exactly as given, with no masking or formatting applied here.
     */
    private String cardNum;
    private String channel;
    private String mcId;
    /**
     * Kept as a string, so any date parsing or comparison is left to callers.
     */
    private String validTime;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMcId() {
        return mcId;
    }

    public void setMcId(String mcId) {
        this.mcId = mcId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }
}
