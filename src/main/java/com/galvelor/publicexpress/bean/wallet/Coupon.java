/*
 * Coupon record holding an id, title, description text, validity time, value and status, all as
 * strings with plain getters and setters.
 */
package com.galvelor.publicexpress.bean.wallet;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance travel by Java serialization; every field is a
 * String, so all of them serialize without extra work.
 */
public class Coupon implements Serializable {
    private String couponId;
    private String title;
    private String info;
    private String validTime;
    private String cvalue;
    private String status;

    @Override
    public String toString() {
        // Renders every field in quotes, e.g. Coupon{couponId='7', title='null', ...}; a null
        // field prints as the word null inside the quotes.
        return "Coupon{" +
                "couponId='" + couponId + '\'' +
                ", title='" + title + '\'' +
                ", info='" + info + '\'' +
                ", validTime='" + validTime + '\'' +
                ", cvalue='" + cvalue + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getCvalue() {
        return cvalue;
    }

    public void setCvalue(String cvalue) {
        this.cvalue = cvalue;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
