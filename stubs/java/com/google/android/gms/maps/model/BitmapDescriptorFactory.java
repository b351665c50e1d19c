/*
 * Stand-in for BitmapDescriptorFactory of Google Play services maps
 * (com.google.android.gms.maps.model), which cannot run here without its host.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        // The resource id is not kept.
        return new BitmapDescriptor();
    }
}
