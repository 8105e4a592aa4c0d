/*
 * Stand-in for Google Places' PlaceLikelihood (com.google.android.gms.location.places is not in
 * the served play-services-location): a place the device may be at.
 */
package com.google.android.gms.location.places;

public class PlaceLikelihood {

    private final Place place;

    PlaceLikelihood(Place place) {
        this.place = place;
    }

    public Place getPlace() {
        return place;
    }
}
