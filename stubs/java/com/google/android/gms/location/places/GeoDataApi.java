/*
 * Stand-in for Google Places' GeoDataApi (com.google.android.gms.location.places is not in the
 * served play-services-location).
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.maps.model.LatLngBounds;

public interface GeoDataApi {

    /** Suggestions for {@code query}; {@code bounds} and {@code filter} are not applied. */
    PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client, String query,
                                                                           LatLngBounds bounds, AutocompleteFilter filter);

    /** The places with the given ids, in order. */
    PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String... placeIds);
}
