package com.galvelor.publicexpress.bean.place;

import com.google.android.gms.maps.model.LatLng;

/**
 * A picked place: address text and position, returned by the address search screens.
 */
public class PlaceDto {
    private String address;
    private LatLng latLng;

    public PlaceDto(String address, LatLng latLng) {
        this.address = address;
        this.latLng = latLng;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    @Override
    public String toString() {
        return "PlaceDto{address='" + address + "', latLng=" + latLng + '}';
    }
}
