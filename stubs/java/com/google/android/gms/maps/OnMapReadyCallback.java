/*
 * Stand-in for OnMapReadyCallback of Google Play services maps (com.google.android.gms.maps),
 * which cannot run here without its host.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
