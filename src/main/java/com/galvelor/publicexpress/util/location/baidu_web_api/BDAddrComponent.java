package com.galvelor.publicexpress.util.location.baidu_web_api;

import java.io.Serializable;

/**
 * Address parts of a Baidu reverse geocoding result (addressComponent). Also filled from Google
 * results, and kept inside the Serializable MLocationResult.
 */
public class BDAddrComponent implements Serializable {
    public String country;
    public String province;
    public String city;
    public String district;

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    @Override
    public String toString() {
        return "BDAddrComponent{country='" + country + "', province='" + province
                + "', city='" + city + "', district='" + district + "'}";
    }
}
