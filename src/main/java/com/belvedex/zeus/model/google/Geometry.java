/*
 * Holds a place's coordinates, which Gson fills from the nested "location" object and which can be
 * passed between Android components as a Parcel. Only the two doubles travel through the Parcel:
 * writeToParcel writes lat then lng, and the Parcel constructor rebuilds a fresh Location reading
 * them in that same order.
 */
package com.belvedex.zeus.model.google;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The geometry of a Google place: its location.
 */
public class Geometry implements Parcelable {

    @SerializedName("location") private Location location;

    protected Geometry(Parcel in) {
        // The outer class may set Location's private fields directly; Location has no setters.
        location = new Location();
        location.lat = in.readDouble();
        location.lng = in.readDouble();
    }

    public static final Creator<Geometry> CREATOR = new Creator<Geometry>() {
        @Override
        public Geometry createFromParcel(Parcel in) {
            return new Geometry(in);
        }

        @Override
        public Geometry[] newArray(int size) {
            return new Geometry[size];
        }
    };

    public Location getLocation() {
        return location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: lat first, then lng.
        dest.writeDouble(location.lat);
        dest.writeDouble(location.lng);
    }

    public static class Location {

        @SerializedName("lat") private double lat;
        @SerializedName("lng") private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
