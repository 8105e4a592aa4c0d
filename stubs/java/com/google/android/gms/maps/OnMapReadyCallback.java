/*
 * Stand-in for Google Maps' OnMapReadyCallback (com.google.android.gms.maps; the served maps
 * package is built on androidx, so it is not used).
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
