/*
 * Serializable holder for one place: a coordinate pair in jd and wd, a formatted address, and a
 * BDAddrComponent of address parts. It converts the pair into a Google Maps or Baidu map LatLng,
 * treating a zero in either field as no position.
 */
package com.galvelor.publicexpress.util.location;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

/**
 * Description: 一个地点信息的结果
 *
 */
public class MLocationResult implements Serializable{
    public double jd;
    public double wd;
    public String formatAddress;
    public String bigAddress;
    /**
     * Starts as an empty component, so getBigAddress can call its getters on a fresh instance.
     */
    public com.galvelor.publicexpress.util.location.baidu_web_api.BDAddrComponent component = new com.galvelor.publicexpress.util.location.baidu_web_api.BDAddrComponent();

    public double getJd() {
        return jd;
    }

    public void setJd(double jd) {
        this.jd = jd;
    }

    public double getWd() {
        return wd;
    }

    public void setWd(double wd) {
        this.wd = wd;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public com.galvelor.publicexpress.util.location.baidu_web_api.BDAddrComponent getComponent() {
        return component;
    }

    public void setComponent(com.galvelor.publicexpress.util.location.baidu_web_api.BDAddrComponent component) {
        this.component = component;
    }

    public String getBigAddress(){
        // Concatenates country, province, city and district with no separator and caches the
        // result in bigAddress. toString shows null for bigAddress until this has run, and any
        // null part appears as the text null.
        bigAddress = component.getCountry()+component.getProvince()+component.getCity()+component.getDistrict();
        return bigAddress;
    }

    public LatLng getGoogleLatLng(){
        // Zero is the unset marker: jd 0 with wd 31.2 returns null, so a point lying exactly on a
        // zero line also counts as missing.
        if (jd == 0 || wd == 0) {
            return null;
        }
        return new LatLng(wd, jd);
    }

    public com.baidu.mapapi.model.LatLng getBDLatLng(){
        if (jd == 0 || wd == 0) {
            return null;
        }
        return new com.baidu.mapapi.model.LatLng(wd, jd);
    }

    /**
     * Stores longitude in jd and latitude in wd, the order both LatLng getters read back as (wd,
     * jd).
     */
    public void setLatLng(LatLng latLng){
        jd = latLng.longitude;
        wd = latLng.latitude;
    }

    @Override
    public String toString() {
        return "MLocationResult{" +
                "jd=" + jd +
                ", wd=" + wd +
                ", formatAddress='" + formatAddress + '\'' +
                ", bigAddress='" + bigAddress + '\'' +
                ", component=" + component +
                '}';
    }
}
