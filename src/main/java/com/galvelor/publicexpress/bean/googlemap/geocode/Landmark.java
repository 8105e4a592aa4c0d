package com.galvelor.publicexpress.bean.googlemap.geocode;

import java.util.List;

/**
 * One result of the Google reverse geocoding web API.
 */
public class Landmark {
    private String formatted_address;
    private List<AddressComponent> address_components;

    public String getFormatted_address() {
        return formatted_address;
    }

    public List<AddressComponent> getAddress_components() {
        return address_components;
    }

    /**
     * One address part; types says what it is (country, administrative_area_level_1, ...).
     */
    public static class AddressComponent {
        public String short_name;
        public List<String> types;
    }
}
