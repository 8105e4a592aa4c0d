/*
 * Holds the lat/lng pair of a Baidu place suggestion, read only through getters; toString prints
 * both values.
 */
package com.galvelor.publicexpress.util.location.baidu_web_api;

/**
 * Coordinates of a Baidu place suggestion.
 */
public class BDSuggLatLng {
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public String toString() {
        return "BDSuggLatLng{lat=" + lat + ", lng=" + lng + '}';
    }
}
