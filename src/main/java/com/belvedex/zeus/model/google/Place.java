/*
 * Holds one place record that Gson fills from the JSON keys name, place_id, rating and geometry,
 * and that Android can pass between components as a Parcel. The parcel constructor and
 * writeToParcel must use the same field order: place id, name, rating, then geometry.
 */
package com.belvedex.zeus.model.google;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Place implements Parcelable {

    @SerializedName("name") private String name;
    @SerializedName("place_id") private String placeId;
    @SerializedName("rating") private float rating;
    @SerializedName("geometry") private Geometry geometry;

    public Place() {
    }

    /**
     * Reads in the order writeToParcel writes, not the field declaration order, so any new field
     * must be added at the same point in both.
     */
    protected Place(Parcel in) {
        this.placeId = in.readString();
        this.name = in.readString();
        this.rating = in.readFloat();
        // Geometry's class loader lets the nested parcelable be rebuilt, and a geometry written as
        // null reads back as null.
        this.geometry = in.readParcelable(Geometry.class.getClassLoader());
    }

    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            return new Place(in);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };

    public Geometry getGeometry() {
        return geometry;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPlaceId() {
        return placeId;
    }

    public float getRating() {
        return rating;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.placeId);
        dest.writeString(this.name);
        dest.writeFloat(this.rating);
        dest.writeParcelable(this.geometry, flags);
    }
}
