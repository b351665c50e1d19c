/*
 * Stand-in for UiSettings of Google Play services maps (com.google.android.gms.maps), which
 * cannot run here without its host: no map is drawn, so there are no controls to show or hide.
 */
package com.google.android.gms.maps;

public class UiSettings {

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }
}
