/*
 * Pairs a place identifier with its display text; note the constructor takes the identifier first.
 */
package com.galvelor.publicexpress.bean.place;

public class PlaceAutocompleteDto {
    public String description;
    public String placeId;

    public PlaceAutocompleteDto(String placeId, String description) {
        this.placeId = placeId;
        this.description = description;
    }
}
