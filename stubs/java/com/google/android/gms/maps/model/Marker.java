/*
 * Stand-in for Marker of Google Play services maps (com.google.android.gms.maps.model), which
 * cannot run here without its host: a marker added to a GoogleMap, with its position, title and
 * tag.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private final String title;
    private Object tag;

    /** Made by GoogleMap.addMarker. */
    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Does nothing, as no info window is ever shown here.
     */
    public void hideInfoWindow() {
    }
}
