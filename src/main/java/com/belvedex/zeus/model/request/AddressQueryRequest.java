/*
 * Carries one free-text address query, plus the Request base state, so it can pass between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must stay in step: the base
 * fields go first, then the query string.
 */
package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressQueryRequest extends Request {

    public static final Parcelable.Creator<AddressQueryRequest> CREATOR = new Parcelable.Creator<AddressQueryRequest>() {
        @Override
        public AddressQueryRequest createFromParcel(Parcel in) {
            return new AddressQueryRequest(in);
        }

        @Override
        public AddressQueryRequest[] newArray(int size) {
            return new AddressQueryRequest[size];
        }
    };
    private String query;


    /**
     * Rebuilds the object from a parcel. super(in) has to consume the base fields before query is
     * read, mirroring the order in writeToParcel.
     */
    protected AddressQueryRequest(Parcel in) {
        super(in);
        query = in.readString();
    }

    public AddressQueryRequest(boolean requiresAuth, String query) {
        super(requiresAuth);
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(query);
    }
}
