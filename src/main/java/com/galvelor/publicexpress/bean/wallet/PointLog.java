/*
 * One point log entry parsed from JSON, with amount and time left as strings for display.
 */
package com.galvelor.publicexpress.bean.wallet;

/**
 * One point movement.
 */
public class PointLog {
    private String msg;
    private String point;
    private String time;

    public String getMsg() {
        return msg;
    }

    public String getPoint() {
        return point;
    }

    public String getTime() {
        return time;
    }
}
