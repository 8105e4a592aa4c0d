/*
 * Stand-in for Google Places' PlaceBuffer (com.google.android.gms.location.places is not in the
 * served play-services-location).
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;

import java.util.List;

public class PlaceBuffer extends PlacesDataBuffer<Place> {

    PlaceBuffer(Status status, List<Place> items) {
        super(status, items);
    }
}
