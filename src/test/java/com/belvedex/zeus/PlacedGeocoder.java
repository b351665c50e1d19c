/*
 * Replaces Geocoder's lookups with one static address set by place. That address is returned for
 * any query on any instance, and a lookup made from the main thread throws.
 */
package com.belvedex.zeus;

import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The host's Geocoder for tests: it finds the address the test last gave, whatever the name or
 * position asked for. Robolectric's own shadow keeps its result per instance, and the screens make
 * their own. A lookup waits on the network, so asked on the main thread it throws, as the network
 * does there.
 */
@Implements(Geocoder.class)
public class PlacedGeocoder {

    /**
     * Shared by all instances and never reset between tests. Until place is first called it is
     * null, and lookups then return a list holding null.
     */
    private static Address found;

    public static void place(double lat, double lng) {
        found = new Address(Locale.UK);
        found.setLatitude(lat);
        found.setLongitude(lng);
    }

    public static void place(Address address) {
        found = address;
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        // The name is ignored; the call goes through getFromLocation so that the same main-thread
        // check applies.
        return getFromLocation(0, 0, maxResults);
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new NetworkOnMainThreadException();
        }
        // Always exactly one result, whatever maxResults is.
        return Collections.singletonList(found);
    }
}
