/*
 * Stand-in for Google Maps' UiSettings (com.google.android.gms.maps; the served maps package is
 * built on androidx, so it is not used). The placeholder map draws no controls, so the settings
 * are only kept.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean zoomControlsEnabled;
    private boolean mapToolbarEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        this.mapToolbarEnabled = enabled;
    }
}
