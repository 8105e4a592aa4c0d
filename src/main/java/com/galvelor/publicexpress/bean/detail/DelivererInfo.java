/*
 * Holds a deliverer's profile values as six strings with plain getters and setters and no checks.
 */
package com.galvelor.publicexpress.bean.detail;

public class DelivererInfo   {

    /**
     * All six are Strings, orderCount and uid included, so numeric values stay text for callers to
     * parse, and any unset field reads null rather than 0.
     */
    private String nickName,phone,ptitle,headpic,orderCount,uid  ;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPtitle() {
        return ptitle;
    }

    public void setPtitle(String ptitle) {
        this.ptitle = ptitle;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }



}
