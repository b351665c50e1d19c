package com.belvedex.zeus;

import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

/**
 * PlacedGeocoder for the screens that look an address up off the main thread, as a lookup that
 * waits on the network must be: asked on the main thread, it throws as the network does there.
 */
@Implements(Geocoder.class)
public class OffMainThreadGeocoder extends PlacedGeocoder {

    @Implementation
    @Override
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new NetworkOnMainThreadException();
        }
        return super.getFromLocationName(locationName, maxResults);
    }
}
