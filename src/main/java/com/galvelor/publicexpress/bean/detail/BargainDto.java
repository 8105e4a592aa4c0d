/*
 * Holds one deliverer offer from an order's bargain list: who offered it (uid, name, head picture,
 * title key, delivery count) and the offered money, all as strings read through getters.
 */
package com.galvelor.publicexpress.bean.detail;

/**
 * One deliverer offer on an order (bargain list).
 */
public class BargainDto {
    private String uid;
    private String realName;
    private String headPic;
    /**
     * The offered amount as a string; parse it before comparing or summing offers.
     */
    private String money;
    private String ptitle;
    private String deliverCount;

    public String getUid() {
        return uid;
    }

    public String getRealName() {
        return realName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getMoney() {
        return money;
    }

    public String getPtitle() {
        return ptitle;
    }

    public String getDeliverCount() {
        return deliverCount;
    }
}
