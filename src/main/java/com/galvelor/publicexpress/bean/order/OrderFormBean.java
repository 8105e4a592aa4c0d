/*
 * Holds the order form being created or edited; every field is a String with a getter and a
 * setter, and the two clear methods blank a coordinate pair. The fields are turned into request
 * parameters by name, so adding a field adds a parameter and renaming one changes what the server
 * receives. The sender and receiver sides each pair a display address, an address detail and a
 * longitude/latitude pair.
 */
package com.galvelor.publicexpress.bean.order;

/**
 * The order being created or edited. Every field is sent as a request parameter of the same name
 * (Tools.converToMap), so declare no other fields here.
 * sendJd/receiveJd = longitude, sendWd/receiveWd = latitude; pics = comma-joined upload ids;
 * status "1" = publish, "0" = draft.
 */
public class OrderFormBean {
    /**
     * Identifies the order being edited; it is sent as a parameter like every other field.
     */
    private String orderId;
    private String gName;
    private String gWeight;
    /**
     * Goods value as typed; no number format is enforced here, so validate it before sending.
     */
    private String gValue;
    /**
     * The delivery fee as a string, sent unchanged as the money parameter.
     */
    private String money;
    private String getTime;
    private String finTime;
    private String sender;
    private String senderPhone;
    private String receiver;
    private String receiverPhone;
    /**
     * Display text of the pickup address; the matching detail field keeps the parts split by "#".
     * For example, AddressMapDto parts "A", "B", "C", "D" and "--E" give "ABCD--E" with
     * formatAddress(false) and "A#B#C#D#--E" with formatAddress(true).
     */
    private String senderAddress;
    private String receiverAddress;
    /**
     * Detail form of the sender address, parts separated by "#", so the parts can be split apart
     * again.
     */
    private String senderAddressDetail;
    private String receiverAddressDetail;
    /**
     * Sender longitude; sendWd is its latitude. clearSendJwd blanks both at once.
     */
    private String sendJd;
    private String sendWd;
    /**
     * Receiver longitude; receiveWd is its latitude. clearReceiveJwd blanks both at once.
     */
    private String receiveJd;
    private String receiveWd;
    private String info;
    private String labels;
    /**
     * Upload ids joined with commas, e.g. ids "12" and "15" give "12,15"; each id comes from
     * Pics.getId.
     */
    private String pics;
    /**
     * "1" publishes the order and "0" saves it as a draft; no other value is defined here.
     */
    private String status;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getgName() {
        return gName;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }

    public String getgWeight() {
        return gWeight;
    }

    public void setgWeight(String gWeight) {
        this.gWeight = gWeight;
    }

    public String getgValue() {
        return gValue;
    }

    public void setgValue(String gValue) {
        this.gValue = gValue;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getGetTime() {
        return getTime;
    }

    public void setGetTime(String getTime) {
        this.getTime = getTime;
    }

    public String getFinTime() {
        return finTime;
    }

    public void setFinTime(String finTime) {
        this.finTime = finTime;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSenderPhone() {
        return senderPhone;
    }

    public void setSenderPhone(String senderPhone) {
        this.senderPhone = senderPhone;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getSenderAddressDetail() {
        return senderAddressDetail;
    }

    public void setSenderAddressDetail(String senderAddressDetail) {
        this.senderAddressDetail = senderAddressDetail;
    }

    public String getReceiverAddressDetail() {
        return receiverAddressDetail;
    }

    public void setReceiverAddressDetail(String receiverAddressDetail) {
        this.receiverAddressDetail = receiverAddressDetail;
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

    public String getReceiveJd() {
        return receiveJd;
    }

    public void setReceiveJd(String receiveJd) {
        this.receiveJd = receiveJd;
    }

    public String getReceiveWd() {
        return receiveWd;
    }

    public void setReceiveWd(String receiveWd) {
        this.receiveWd = receiveWd;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Forgets the sender coordinates (the address was typed by hand).
     */
    public void clearSendJwd() {
        // Sets empty strings rather than null, so the getters return "" afterwards; clearing both
        // together keeps half of an old coordinate pair from staying next to a hand-typed address.
        sendJd = "";
        sendWd = "";
    }

    /**
     * Forgets the receiver coordinates (the address was typed by hand).
     */
    public void clearReceiveJwd() {
        // Same as clearSendJwd for the receiver side: both coordinates become "" so none of the
        // old map position stays with the typed address.
        receiveJd = "";
        receiveWd = "";
    }
}
