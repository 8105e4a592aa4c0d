package com.galvelor.publicexpress.bean.detail;

/**
 * An address with its coordinates: jd = longitude, wd = latitude.
 */
public class AddressDto {
    private String name;
    private String jd;
    private String wd;

    public String getName() {
        return name;
    }

    public String getJd() {
        return jd;
    }

    public String getWd() {
        return wd;
    }
}
