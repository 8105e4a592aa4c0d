/*
 * Models one trip both as a parsed reply and as an object the client fills in. Setters exist only
 * for the route, times, tool and info a user enters. The id, post time, author, status, type and
 * help count have getters only, so only reflective parsing such as Gson fills them. Coordinates
 * and times stay strings as sent.
 */
package com.galvelor.publicexpress.bean.plan;

/**
 * A deliverer's trip. Jd = longitude, Wd = latitude; tool is a TripTools code; status "0" = active;
 * dataType "my" (own trip) or "comm"; msgNum = number of help requests on the trip.
 */
public class TripPlan {
    private String tripId;
    private String beginAddr;
    private String beginAddrDetail;
    /**
     * Longitude and latitude travel as separate strings; to build a LatLng, parse beginWd and then
     * beginJd, since LatLng takes latitude first.
     */
    private String beginJd;
    private String beginWd;
    private String endAddr;
    private String endAddrDetail;
    private String endJd;
    private String endWd;
    private String beginTime;
    private String endTime;
    /**
     * Holds a TripTools code, not the label resource id, so compare it with TripTools.getCode().
     */
    private String tool;
    private String info;
    private String time;
    private String headPic;
    private String nickName;
    /**
     * Compared as a string; a missing key leaves null, which matches no status code.
     */
    private String status;
    /**
     * Compare with equals; a missing key leaves null, which matches neither value.
     */
    private String dataType;
    /**
     * Boxed, so an absent count parses to null rather than 0; unbox it only after a null check.
     */
    private Integer msgNum;

    public String getTripId() {
        return tripId;
    }

    public String getBeginAddr() {
        return beginAddr;
    }

    public void setBeginAddr(String beginAddr) {
        this.beginAddr = beginAddr;
    }

    public String getBeginAddrDetail() {
        return beginAddrDetail;
    }

    public void setBeginAddrDetail(String beginAddrDetail) {
        this.beginAddrDetail = beginAddrDetail;
    }

    public String getBeginJd() {
        return beginJd;
    }

    public void setBeginJd(String beginJd) {
        this.beginJd = beginJd;
    }

    public String getBeginWd() {
        return beginWd;
    }

    public void setBeginWd(String beginWd) {
        this.beginWd = beginWd;
    }

    public String getEndAddr() {
        return endAddr;
    }

    public void setEndAddr(String endAddr) {
        this.endAddr = endAddr;
    }

    public String getEndAddrDetail() {
        return endAddrDetail;
    }

    public void setEndAddrDetail(String endAddrDetail) {
        this.endAddrDetail = endAddrDetail;
    }

    public String getEndJd() {
        return endJd;
    }

    public void setEndJd(String endJd) {
        this.endJd = endJd;
    }

    public String getEndWd() {
        return endWd;
    }

    public void setEndWd(String endWd) {
        this.endWd = endWd;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTool() {
        return tool;
    }

    public void setTool(String tool) {
        this.tool = tool;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getTime() {
        return time;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getNickName() {
        return nickName;
    }

    public String getStatus() {
        return status;
    }

    public String getDataType() {
        return dataType;
    }

    public Integer getMsgNum() {
        return msgNum;
    }
}
