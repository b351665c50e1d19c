package com.belvedex.zeus;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The host's Geocoder for tests: it finds the address the test last gave, whatever the name or
 * position asked for. Robolectric's own shadow keeps its result per instance, and the screens make
 * their own.
 */
@Implements(Geocoder.class)
public class PlacedGeocoder {

    private static Address found;
    /** The thread that last looked a name up. */
    public static volatile Thread lookedUpOn;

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
        lookedUpOn = Thread.currentThread();
        return Collections.singletonList(found);
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return Collections.singletonList(found);
    }
}
