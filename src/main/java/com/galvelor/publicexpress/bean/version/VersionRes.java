package com.galvelor.publicexpress.bean.version;

/**
 * res of the version check.
 */
public class VersionRes {
    private VersionInfo version;

    public VersionInfo getVersion() {
        return version;
    }
}
