package com.galvelor.publicexpress.bean.db;

import org.litepal.crud.DataSupport;

/**
 * LitePal table of received messages (push or fetched), tagged with the account phone.
 * opid = order or trip id the message is about; forward = screen an order message opens;
 * role = user's role in the order/trip; status = system status (e.g. logged in elsewhere);
 * read = opened by the user.
 */
public class MessageData extends DataSupport {
    private long id;
    private String type;
    private String title;
    private String msg;
    private String time;
    private String opid;
    private String role;
    private String forward;
    private String status;
    private String url;
    private String phone;
    private boolean read;

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOpid() {
        return opid;
    }

    public void setOpid(String opid) {
        this.opid = opid;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getForward() {
        return forward;
    }

    public void setForward(String forward) {
        this.forward = forward;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
