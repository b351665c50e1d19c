/*
 * The four values travel through a Parcel after the Request base fields. They are written and read
 * in the order latitude, longitude, keyword, key, and the getters return them unchanged.
 */
package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Place search around one coordinate, with a keyword and the Places API key. The coordinates are
 * stored as given, with no range checks.
 */
public class GooglePlacesSearchRequest extends Request {

    public static final Parcelable.Creator<GooglePlacesSearchRequest> CREATOR =
            new Parcelable.Creator<GooglePlacesSearchRequest>() {
                @Override
                public GooglePlacesSearchRequest createFromParcel(Parcel in) {
                    return new GooglePlacesSearchRequest(in);
                }

                @Override
                public GooglePlacesSearchRequest[] newArray(int size) {
                    return new GooglePlacesSearchRequest[size];
                }
            };

    private double latitude;
    private double longitude;
    private String keyword;
    /**
     * Held as a String and returned by getKey exactly as passed in. The class never reads or
     * alters it.
     */
    private String key;

    protected GooglePlacesSearchRequest(Parcel in) {
        super(in);
        // Two doubles are read first. Swapping these two lines would quietly exchange latitude and
        // longitude, since both have the same type.
        latitude = in.readDouble();
        longitude = in.readDouble();
        keyword = in.readString();
        key = in.readString();
    }

    /**
     * Takes latitude before longitude. Keyword and key may be null and are parcelled as null.
     */
    public GooglePlacesSearchRequest(boolean requiresAuth, double latitude, double longitude,
                                     String keyword, String key) {
        super(requiresAuth);
        this.latitude = latitude;
        this.longitude = longitude;
        this.keyword = keyword;
        this.key = key;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public String getKey() {
        return key;
    }

    public String getKeyword() {
        return keyword;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Doubles keep full precision through writeDouble and readDouble, so the coordinates come
        // back bit for bit.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(keyword);
        dest.writeString(key);
    }
}
