/*
 * Stand-in for Google Places' AutocompletePredictionBuffer (com.google.android.gms.location.places
 * is not in the served play-services-location).
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;

import java.util.List;

public class AutocompletePredictionBuffer extends PlacesDataBuffer<AutocompletePrediction> {

    AutocompletePredictionBuffer(Status status, List<AutocompletePrediction> items) {
        super(status, items);
    }
}
