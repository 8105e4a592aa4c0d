package com.galvelor.publicexpress.util.location.google_web_api;

import java.util.List;

/**
 * Reply of the Google Places autocomplete web API. status "OK" = success.
 */
public class AutoCompleteDto {
    private String status;
    private List<PredictionDto> predictions;

    public String getStatus() {
        return status;
    }

    public List<PredictionDto> getPredictions() {
        return predictions;
    }
}
