/*
 * Serves two roles. As a query, setters fill the paging, sorting, position and filter fields
 * before an order list request. As a list item, the remaining fields are read through getters
 * only, so they are filled only when the object comes from a reply. The flag field ties pages
 * together: DeliverOrderDto returns a flag with each page, and copying it here when asking for the
 * next page lets the server continue from there.
 */
package com.galvelor.publicexpress.bean.order;

/**
 * An order list item, also used as the query of the open-order list.
 * Query: page, pageSize, sortType, sortVal, flag, curJd/curWd (position), sendAddr/receiveAddr
 * (filters), tc/cj/gj (filter switches, "1" = on).
 * Item: orderId, gName, gWeight, money, headPic, time, optTime, distance, sendAddr, receiveAddr,
 * statusDetail, phone, deliverer (uid).
 */
public class MyOrder {
    /**
     * page and pageSize are strings, so callers convert numbers, e.g. page "2" with pageSize "10"
     * for the second block of ten.
     */
    private String page;
    private String pageSize;
    private String sortType;
    private String sortVal;
    /**
     * Leave empty for the first page; afterwards copy the flag from the previous DeliverOrderDto
     * page.
     */
    private String flag;
    /**
     * Longitude of the current position; curWd is the matching latitude, following the jd/wd
     * convention of AddressDto.
     */
    private String curJd;
    private String curWd;
    /**
     * Used as a filter in a query and as the pickup address text in a list item, so one field
     * serves both roles.
     */
    private String sendAddr;
    private String receiveAddr;
    /**
     * Filter switches; "1" turns a filter on, and any other value leaves it off.
     */
    private String tc;
    private String cj;
    private String gj;
    /**
     * Item fields start here; from this one down there are getters only.
     */
    private String orderId;
    private String gName;
    private String gWeight;
    private String money;
    private String headPic;
    private String time;
    private String optTime;
    /**
     * Distance as the reply gives it; parse it before sorting or comparing.
     */
    private String distance;
    private String statusDetail;
    private String phone;
    /**
     * Holds the deliverer's uid, not a display name.
     */
    private String deliverer;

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

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getCurJd() {
        return curJd;
    }

    public void setCurJd(String curJd) {
        this.curJd = curJd;
    }

    public String getCurWd() {
        return curWd;
    }

    public void setCurWd(String curWd) {
        this.curWd = curWd;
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

    public String getTc() {
        return tc;
    }

    public void setTc(String tc) {
        this.tc = tc;
    }

    public String getCj() {
        return cj;
    }

    public void setCj(String cj) {
        this.cj = cj;
    }

    public String getGj() {
        return gj;
    }

    public void setGj(String gj) {
        this.gj = gj;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getgName() {
        return gName;
    }

    public String getgWeight() {
        return gWeight;
    }

    public String getMoney() {
        return money;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getTime() {
        return time;
    }

    public String getOptTime() {
        return optTime;
    }

    public String getDistance() {
        return distance;
    }

    public String getStatusDetail() {
        return statusDetail;
    }

    public String getPhone() {
        return phone;
    }

    public String getDeliverer() {
        return deliverer;
    }
}
