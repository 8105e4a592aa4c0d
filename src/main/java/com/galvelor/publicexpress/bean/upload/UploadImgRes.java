package com.galvelor.publicexpress.bean.upload;

/**
 * A stored picture: upload id, server path and thumbnail path (relative to the base URL).
 */
public class UploadImgRes {
    private String fid;
    private String path;
    private String minPath;

    public String getFid() {
        return fid;
    }

    public String getPath() {
        return path;
    }

    public String getMinPath() {
        return minPath;
    }
}
