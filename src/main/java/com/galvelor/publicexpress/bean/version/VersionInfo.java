/*
 * Holds the version check result parsed by Gson; mustDo is a primitive, so a reply without it
 * reads as 0, an optional update.
 */
package com.galvelor.publicexpress.bean.version;

/**
 * Latest app version. mustDo: 0 = optional update, 1 = forced; versionUrl = APK download.
 */
public class VersionInfo {
    private String versionCode;
    private int mustDo;
    private String versionDes;
    private String versionUrl;

    public String getVersionCode() {
        return versionCode;
    }

    public int getMustDo() {
        return mustDo;
    }

    public String getVersionDes() {
        return versionDes;
    }

    public String getVersionUrl() {
        return versionUrl;
    }
}
