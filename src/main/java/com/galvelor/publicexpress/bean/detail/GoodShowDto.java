/*
 * Holds an order's full detail as read from a reply: goods, price and times, sender and receiver
 * with AddressDto endpoints, status, mark-up, sign code, pictures, and the nested deliverer and
 * comment objects. Every field has a getter only, so the object is read-only once filled.
 */
package com.galvelor.publicexpress.bean.detail;

import com.galvelor.publicexpress.bean.Pics;

import java.util.List;

/**
 * Order detail (res of GoodShowResDto). bargain is "1" when a mark-up was offered, bargainMoney
 * its amount; pics are the goods pictures.
 */
public class GoodShowDto {
    private String gName;
    private String gWeight;
    private String gValue;
    private String money;
    private String getTime;
    private String finTime;
    private String sender;
    private String senderPhone;
    private String receiver;
    private String receiverPhone;
    private AddressDto sendAddr;
    private AddressDto receiveAddr;
    private String info;
    private String labels;
    private String status;
    /**
     * String flag; "1" means a mark-up was offered, and only then does bargainMoney carry a real
     * amount.
     */
    private String bargain;
    /**
     * A primitive double, so a missing value reads as 0.0 rather than null; test bargain, not
     * bargainMoney, to know whether a mark-up exists.
     */
    private double bargainMoney;
    private String signCode;
    /**
     * Null when the reply has no pics; each Pics path and minPath is relative to the base URL.
     */
    private List<Pics> pics;
    private DelivererInfo deliver;
    /**
     * Null when the reply omits the comment; its score is a double, unlike CommentDto's string
     * score.
     */
    private OrderComment comment;

    public String getgName() {
        return gName;
    }

    public String getgWeight() {
        return gWeight;
    }

    public String getgValue() {
        return gValue;
    }

    public String getMoney() {
        return money;
    }

    public String getGetTime() {
        return getTime;
    }

    public String getFinTime() {
        return finTime;
    }

    public String getSender() {
        return sender;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public AddressDto getSendAddr() {
        return sendAddr;
    }

    public AddressDto getReceiveAddr() {
        return receiveAddr;
    }

    public String getInfo() {
        return info;
    }

    public String getLabels() {
        return labels;
    }

    public String getStatus() {
        return status;
    }

    public String getBargain() {
        return bargain;
    }

    public double getBargainMoney() {
        return bargainMoney;
    }

    public String getSignCode() {
        return signCode;
    }

    public List<Pics> getPics() {
        return pics;
    }

    public DelivererInfo getDeliver() {
        return deliver;
    }

    public OrderComment getComment() {
        return comment;
    }
}
