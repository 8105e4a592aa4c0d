/*
 * Stand-in for Google Places' PlaceLikelihoodBuffer (com.google.android.gms.location.places is
 * not in the served play-services-location).
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;

import java.util.List;

public class PlaceLikelihoodBuffer extends PlacesDataBuffer<PlaceLikelihood> {

    PlaceLikelihoodBuffer(Status status, List<PlaceLikelihood> items) {
        super(status, items);
    }
}
