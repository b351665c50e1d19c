/*
 * Wraps the list that Gson reads from the JSON key hits as PostcodeAddress entries, and carries it
 * across a Parcel. Both directions use the typed-list calls with PostcodeAddress.CREATOR, so each
 * entry is parcelled by its own writeToParcel.
 */
package com.belvedex.zeus.model.other;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressQuery implements Parcelable {

    @SerializedName("hits") private List<PostcodeAddress> addresses;

    protected AddressQuery(Parcel in) {
        this.addresses = in.createTypedArrayList(PostcodeAddress.CREATOR);
    }

    public static final Creator<AddressQuery> CREATOR = new Creator<AddressQuery>() {
        @Override
        public AddressQuery createFromParcel(Parcel in) {
            return new AddressQuery(in);
        }

        @Override
        public AddressQuery[] newArray(int size) {
            return new AddressQuery[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public List<PostcodeAddress> getAddresses() {
        return addresses;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a null marker, and createTypedArrayList in the parcel
        // constructor gives null back.
        dest.writeTypedList(this.addresses);
    }
}
