/*
 * Stand-in for LocationServices of Google Play services location
 * (com.google.android.gms.location), which cannot run here without its host.
 */
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
