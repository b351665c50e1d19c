/*
 * Holds one postcode lookup result that Gson fills from JSON: three address lines, a postcode,
 * street and building details, and coordinates kept as text. Latitude and longitude are parsed to
 * doubles only when read, falling back to 0. toString assembles a single display line from the
 * three address lines. The Parcel form carries postcode, thoroughfare, building name, latitude and
 * longitude, read back in the order writeToParcel writes them.
 */
package com.belvedex.zeus.model.other;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PostcodeAddress implements Parcelable {

    @SerializedName(value = "line_1")
    private String line1;
    @SuppressWarnings("unused")
    @SerializedName(value = "line_2")
    private String line2;
    @SuppressWarnings("unused")
    @SerializedName(value = "line_3")
    private String line3;
    @SerializedName(value = "postcode")
    private String postcode;

    @SuppressWarnings("unused")
    @SerializedName(value = "thoroughfare")
    private String thoroughfare;

    @SuppressWarnings("unused")
    @SerializedName(value = "building_name")
    private String buildingName;

    /**
     * Coordinates are stored as the raw JSON text and converted by getLatitude and getLongitude.
     */
    @SuppressWarnings("unused")
    @SerializedName(value = "latitude")
    private String latitude;

    @SuppressWarnings("unused")
    @SerializedName(value = "longitude")
    private String longitude;

    public PostcodeAddress()
    {
    }

    /**
     * Reads the five strings in writeToParcel's order; reordering either side swaps values between
     * fields.
     */
    @SuppressWarnings("CopyConstructorMissesField")
    protected PostcodeAddress(Parcel in) {
        postcode = in.readString();
        thoroughfare = in.readString();
        buildingName = in.readString();
        latitude = in.readString();
        longitude = in.readString();
    }

    public static final Creator<PostcodeAddress> CREATOR = new Creator<PostcodeAddress>() {
        @Override
        public PostcodeAddress createFromParcel(Parcel in) {
            return new PostcodeAddress(in);
        }

        @Override
        public PostcodeAddress[] newArray(int size) {
            return new PostcodeAddress[size];
        }
    };

    /**
     * A missing value, or one that does not parse as a number, yields 0 instead of throwing.
     */
    public double getLatitude() {
        try {
            return Double.parseDouble(latitude);
        } catch (NumberFormatException | NullPointerException ex) {
            return 0;
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getLine1()
    {
        return line1;
    }

    public String getLine2()
    {
        return line2;
    }

    public String getLine3()
    {
        return line3;
    }

    /**
     * Same rule as getLatitude: "-1.55" gives -1.55, while null or "abc" gives 0, so a missing
     * value reads the same as a real 0 coordinate.
     */
    public double getLongitude() {
        try {
            return Double.parseDouble(longitude);
        } catch (NumberFormatException | NullPointerException ex) {
            return 0;
        }
    }

    public String getPostcode()
    {
        return postcode;
    }

    /**
     * Joins the three address lines with ", " and skips empty or missing lines.
     */
    @Override
    public String toString()
    {
        String address = "";

        // Adding line 1.
        address += getLine1() != null ? getLine1() : "";

        // Adding line 2.
        String line2 = getLine2() != null ? getLine2() : "";

        if (!(address.isEmpty() || line2.isEmpty()))
        {
            line2 = ", " + line2;
        }

        address += line2;

        // Adding line 3
        String line3 = getLine3() != null ? getLine3() : "";
        if (!(address.isEmpty() || line3.isEmpty()))
        {
            line3 = ", " + line3;
        }

        address += line3;

        return address;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(postcode);
        dest.writeString(thoroughfare);
        dest.writeString(buildingName);
        dest.writeString(latitude);
        dest.writeString(longitude);
    }
}
