package com.galvelor.publicexpress.bean.detail;

/**
 * The sender's comment on a finished order.
 */
public class OrderComment {
    private double score;
    private String info;
    private String time;

    public double getScore() {
        return score;
    }

    public String getInfo() {
        return info;
    }

    public String getTime() {
        return time;
    }
}
