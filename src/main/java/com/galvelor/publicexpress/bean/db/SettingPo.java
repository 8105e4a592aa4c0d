package com.galvelor.publicexpress.bean.db;

import org.litepal.crud.DataSupport;

/**
 * LitePal table of key/value settings; the login token is stored under key "token".
 */
public class SettingPo extends DataSupport {
    private long id;
    private String key;
    private String value;

    public long getId() {
        return id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
