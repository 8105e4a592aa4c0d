package com.galvelor.publicexpress.bean;

import java.io.Serializable;

/**
 * One stored picture: upload id, server path and thumbnail path (both relative to the base URL).
 * Serializable because DeliverInfoDto.DeliverInfo, which holds three of them, travels in an Intent.
 */
public class Pics implements Serializable {
    private String id;
    private String path;
    private String minPath;

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getMinPath() {
        return minPath;
    }
}
