/*
 * Stand-in for CameraUpdate of Google Play services maps (com.google.android.gms.maps), which
 * cannot run here without its host. It holds what the camera is asked for: a target and zoom, or
 * bounds to fit with a padding in pixels.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    /** Null for an update to bounds. */
    public final LatLng target;
    public final float zoom;
    /** Null for an update to a target. */
    public final LatLngBounds bounds;
    public final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}
