/*
 * Stand-in for Google Places' AutocompleteFilter (com.google.android.gms.location.places is not in
 * the served play-services-location). The app passes null, so no filter is built or applied.
 */
package com.google.android.gms.location.places;

public final class AutocompleteFilter {

    private AutocompleteFilter() {
    }
}
