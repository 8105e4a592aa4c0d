/*
 * Stand-in for Google Places' AutocompletePrediction (com.google.android.gms.location.places is
 * not in the served play-services-location): one suggestion for typed text.
 */
package com.google.android.gms.location.places;

public class AutocompletePrediction {

    private final String placeId;
    private final String description;

    AutocompletePrediction(String placeId, String description) {
        this.placeId = placeId;
        this.description = description;
    }

    /** Id to look the place up with GeoDataApi.getPlaceById. */
    public String getPlaceId() {
        return placeId;
    }

    /** The suggestion's full text. */
    public String getDescription() {
        return description;
    }
}
