/*
 * Pairs a local ImageInfo with the full and min URLs and the fid of its uploaded copy. The class
 * is Serializable, so the ImageInfo it holds must be too, which ImageInfo is. The constructors
 * leave imageInfo null; newInstance supplies an empty one.
 */
package com.galvelor.publicexpress.util.photopicker.bean;

import java.io.Serializable;

/**
 * a simple bean to describe UploadImageInfo
 *
 */
public class UploadImageInfo implements Serializable {

    private ImageInfo imageInfo;
    private String serverUrl;
    private String serverMinUrl;
    private String fid;

    public UploadImageInfo() {

    }

    /**
     * Only serverUrl is set here; the other fields stay null.
     */
    public UploadImageInfo(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    /**
     * The parameter order differs from the field order: the min URL comes first and the full URL
     * second.
     */
    public UploadImageInfo(String serverMinUrl, String serverUrl, String fid) {
        this.serverUrl = serverUrl;
        this.serverMinUrl = serverMinUrl;
        this.fid = fid;
    }

    /**
     * Gives callers a non-null ImageInfo to fill in, so getImageInfo() can be used straight away
     * without a null check.
     */
    public static UploadImageInfo newInstance(){
        UploadImageInfo uploadImageInfo = new UploadImageInfo();
        uploadImageInfo.setImageInfo(new ImageInfo());
        return uploadImageInfo;
    }


    public String getServerMinUrl() {
        return serverMinUrl;
    }

    public void setServerMinUrl(String serverMinUrl) {
        this.serverMinUrl = serverMinUrl;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }


}
