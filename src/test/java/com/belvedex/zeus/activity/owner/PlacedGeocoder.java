package com.belvedex.zeus.activity.owner;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The host's Geocoder for tests: it places any address at the position the test last gave.
 * Robolectric's own shadow keeps its result per instance, and the screens make their own.
 */
@Implements(Geocoder.class)
public class PlacedGeocoder {

    private static Address position;

    public static void place(double lat, double lng) {
        position = new Address(Locale.UK);
        position.setLatitude(lat);
        position.setLongitude(lng);
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        return Collections.singletonList(position);
    }
}
