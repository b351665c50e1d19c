/*
 * Stand-in for BitmapDescriptor of Google Play services maps (com.google.android.gms.maps.model),
 * which cannot run here without its host: it names the drawable resource of a marker's icon.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
