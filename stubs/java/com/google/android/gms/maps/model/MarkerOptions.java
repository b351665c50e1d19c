/*
 * Stand-in for MarkerOptions of Google Play services maps (com.google.android.gms.maps.model),
 * which cannot run here without its host: what GoogleMap.addMarker makes a marker from.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    LatLng position;
    String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        // The icon is dropped; markers keep no icon.
        return this;
    }
}
