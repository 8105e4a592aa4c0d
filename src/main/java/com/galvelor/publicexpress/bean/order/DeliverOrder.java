/*
 * Holds order values as plain string fields with matching getters and setters, and no method
 * parses, checks or links any of them. Every value is a String, including numeric-looking ones
 * such as page, pageSize, prices, distance and money. Callers must convert these themselves, and
 * an unset field reads null rather than 0.
 */
package com.galvelor.publicexpress.bean.order;

public class DeliverOrder {

    /**
     * sendJd and sendWd form one pair, and curJd and curWd form another; each half is set and read
     * on its own, and nothing keeps the two halves of a pair in step.
     */
    private String sendJd ;
    private String sendWd;
    private String prices;
    private String distance;
    private String  gName;
    private String curAddr;
    /**
     * page and pageSize are text, so a caller doing arithmetic on them must parse first, and an
     * empty or non-numeric value fails at that point, not here.
     */
    private String page;
    private String pageSize;
    private String curWd;
    private String gWeight;
    private String sortType;
    private String sortVal;

    /**
     * This second group is stored the same way, and setting one field never clears another, so a
     * reused instance keeps every earlier value.
     */
    private String money;
    private String orderId;
    private String info;
    private String finTime;
    private String sendAddr;
    private String receiveAddr;
    private String curJd;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getSendJd() {
        return sendJd;
    }

    public void setSendJd(String sendJd) {
        this.sendJd = sendJd;
    }

    public String getSendWd() {
        return sendWd;
    }

    public void setSendWd(String sendWd) {
        this.sendWd = sendWd;
    }

    /**
     * The accessors keep the lowercase g, so getgName and getgWeight match the field names gName
     * and gWeight exactly.
     */
    public String getgName() {
        return gName;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }

    public String getCurAddr() {
        return curAddr;
    }

    public void setCurAddr(String curAddr) {
        this.curAddr = curAddr;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getCurWd() {
        return curWd;
    }

    public void setCurWd(String curWd) {
        this.curWd = curWd;
    }

    public String getPrices() {
        return prices;
    }

    public void setPrices(String prices) {
        this.prices = prices;
    }

    public String getgWeight() {
        return gWeight;
    }

    public void setgWeight(String gWeight) {
        this.gWeight = gWeight;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getSortVal() {
        return sortVal;
    }

    public void setSortVal(String sortVal) {
        this.sortVal = sortVal;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getFinTime() {
        return finTime;
    }

    public void setFinTime(String finTime) {
        this.finTime = finTime;
    }

    public String getSendAddr() {
        return sendAddr;
    }

    public void setSendAddr(String sendAddr) {
        this.sendAddr = sendAddr;
    }

    public String getReceiveAddr() {
        return receiveAddr;
    }

    public void setReceiveAddr(String receiveAddr) {
        this.receiveAddr = receiveAddr;
    }

    public String getCurJd() {
        return curJd;
    }

    public void setCurJd(String curJd) {
        this.curJd = curJd;
    }



}
