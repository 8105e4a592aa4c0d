package com.galvelor.publicexpress.bean.wallet;

/**
 * One wallet movement. type "1" income, else expense (wallet log); "11" = +, "12" = - (common log).
 */
public class MoneyLog {
    private String type;
    private String msg;
    private String time;
    private String value;

    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public String getValue() {
        return value;
    }
}
