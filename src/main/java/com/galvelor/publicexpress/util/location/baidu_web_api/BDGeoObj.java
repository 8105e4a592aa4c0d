/*
 * Holds a reverse geocoding reply: a status string and a result with the formatted address, the
 * address parts and a lat/lng pair, each reached only through getters.
 */
package com.galvelor.publicexpress.util.location.baidu_web_api;

/**
 * Reply of the Baidu reverse geocoding web API (geocoder/v2). status "0" = OK.
 */
public class BDGeoObj {
    private String status;
    private MyBDGeoResult result;

    public String getStatus() {
        // This is a String, so callers compare it with "0" as text, not as a number.
        return status;
    }

    public MyBDGeoResult getResult() {
        return result;
    }

    public static class MyBDGeoResult {
        private String formatted_address;
        private BDAddrComponent addressComponent;
        private BDLocation location;

        public String getFormatted_address() {
            return formatted_address;
        }

        public BDAddrComponent getAddressComponent() {
            return addressComponent;
        }

        public BDLocation getLocation() {
            return location;
        }

        public static class BDLocation {
            private double lat;
            /**
             * Stays 0.0 if never filled.
             */
            private double lng;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }
    }
}
