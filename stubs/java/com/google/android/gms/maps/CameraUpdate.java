/*
 * Stand-in for CameraUpdate of Google Play services maps (com.google.android.gms.maps), which
 * cannot run here without its host: a camera move that the stand-in map does not draw.
 */
package com.google.android.gms.maps;

public final class CameraUpdate {

    CameraUpdate() {
    }
}
