/*
 * One withdrawal record parsed from JSON; status is a string code compared with equals, and a
 * status outside the four listed codes matches none.
 */
package com.galvelor.publicexpress.bean.wallet;

/**
 * One withdrawal. status "0" auditing, "1" success, "-1" rejected, "3" finished.
 */
public class Tx {
    private String channel;
    private String time;
    private String money;
    private String status;

    public String getChannel() {
        return channel;
    }

    public String getTime() {
        return time;
    }

    public String getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }
}
