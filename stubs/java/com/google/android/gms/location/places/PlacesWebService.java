/*
 * Part of the Google Places stand-in (com.google.android.gms.location.places is not in the served
 * play-services-location): asks the app's backend for Google's place web JSON.
 */
package com.google.android.gms.location.places;

import com.galvelor.publicexpress.common.URLConstants;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs {@code URLConstants.getBaseUrl() + path} and parses the reply as a JSON object. The
 * backend answers the Google web paths maps/api/place/autocomplete/json,
 * maps/api/place/details/json and maps/api/geocode/json in Google's JSON shape.
 */
final class PlacesWebService {

    private static final int TIMEOUT_MS = 15000;

    private PlacesWebService() {
    }

    static JSONObject get(String path) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(URLConstants.getBaseUrl() + path).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + path);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new JSONObject(out.toString("UTF-8"));
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    /** Google's reply status: "OK" and "ZERO_RESULTS" (or none) mean the call worked. */
    static boolean isSuccess(JSONObject reply) {
        String status = reply.optString("status", "OK");
        return "OK".equalsIgnoreCase(status) || "ZERO_RESULTS".equalsIgnoreCase(status);
    }
}
