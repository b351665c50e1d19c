/*
 * Stand-in for BitmapDescriptor of Google Play services maps (com.google.android.gms.maps.model),
 * which cannot run here without its host: a marker's icon, which the stand-in map does not draw.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
