/*
 * Stand-in for Google Places' Place (com.google.android.gms.location.places is not in the served
 * play-services-location).
 */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public class Place {

    private final CharSequence address;
    private final LatLng latLng;

    Place(CharSequence address, LatLng latLng) {
        this.address = address;
        this.latLng = latLng;
    }

    /** The place's formatted address. */
    public CharSequence getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
