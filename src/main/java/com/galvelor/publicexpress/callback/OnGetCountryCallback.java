/*
 * Success-only callback delivering a country string; it has no failure method.
 */
package com.galvelor.publicexpress.callback;

public interface OnGetCountryCallback {
    void onSuccess(String country);
}
