/*
 * Stores one per-order message as a LitePal row. Setters fill the order header fields (title,
 * type, role), the message fields and the account phone, and getters read back the parts meant for
 * display. orderId, msgTitle and phone have setters but no getter here.
 */
package com.galvelor.publicexpress.bean.db;

import org.litepal.crud.DataSupport;

/**
 * LitePal table of per-order messages, tagged with the account phone. title / type (= forward)
 * / role come from the order header, msgTitle / msgContent / msgTime from the message.
 */
public class OrderMessageData extends DataSupport {
    /**
     * Row id kept by LitePal; it has a getter only, so code never assigns it by hand.
     */
    private long id;
    private String orderId;
    private String title;
    /**
     * Holds the order's forward value, which says which screen the order opens in.
     */
    private String type;
    private String role;
    private String msgTitle;
    private String msgContent;
    private String msgTime;
    private String phone;

    public long getId() {
        return id;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
