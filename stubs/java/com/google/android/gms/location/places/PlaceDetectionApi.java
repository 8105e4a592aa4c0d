/*
 * Stand-in for Google Places' PlaceDetectionApi (com.google.android.gms.location.places is not in
 * the served play-services-location).
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public interface PlaceDetectionApi {

    /** Places the device may be at, most likely first; {@code filter} is not applied. */
    PendingResult<PlaceLikelihoodBuffer> getCurrentPlace(GoogleApiClient client, PlaceFilter filter);
}
