/*
 * Place details reply nested as result, geometry, location. The coordinates sit three levels down,
 * so getResult().getGeometry().getLocation() gives lat/lng.
 */
package com.galvelor.publicexpress.util.location.google_web_api;

/**
 * Reply of the Google Place details web API.
 */
public class DetailDto {
    private Result result;

    public Result getResult() {
        // Null when the reply has no result, as is any nested object missing from it, so callers
        // check each level before going deeper.
        return result;
    }

    public static class Result {
        private String formatted_address;
        private Geometry geometry;

        public String getFormatted_address() {
            return formatted_address;
        }

        public Geometry getGeometry() {
            return geometry;
        }

        public static class Geometry {
            private Location location;

            public Location getLocation() {
                return location;
            }

            public static class Location {
                private double lat;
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
}
