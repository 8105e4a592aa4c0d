/*
 * One entry of AutoCompleteDto's predictions: a description and a place_id, each null when absent.
 */
package com.galvelor.publicexpress.util.location.google_web_api;

/**
 * One autocomplete prediction.
 */
public class PredictionDto {
    private String description;
    private String place_id;

    public String getDescription() {
        return description;
    }

    public String getPlace_id() {
        return place_id;
    }
}
