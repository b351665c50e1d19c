/*
 * Base class that every request body extends. It holds one flag, fixed in the constructor, and
 * writes it to a Parcel as a single byte. Subclasses must call super(in) and super.writeToParcel
 * first, so that this byte stays at the front of the Parcel on both sides.
 */
package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of every request that ApiService runs. requiresAuth tells ApiService to check the access
 * token (and refresh it when expired) before the call. It is transient, so that it never becomes a
 * key of a JSON body.
 */
public class Request implements Parcelable {

    /**
     * Gson skips transient fields by default, so this flag stays out of the serialized body.
     */
    private transient boolean requiresAuth;

    public Request(boolean requiresAuth) {
        this.requiresAuth = requiresAuth;
    }

    protected Request(Parcel in) {
        requiresAuth = in.readByte() != 0;
    }

    public static final Creator<Request> CREATOR = new Creator<Request>() {
        @Override
        public Request createFromParcel(Parcel in) {
            return new Request(in);
        }

        @Override
        public Request[] newArray(int size) {
            return new Request[size];
        }
    };

    public boolean requiresAuth() {
        return requiresAuth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as 1 or 0; the Parcel constructor reads any non-zero byte as true.
        dest.writeByte((byte) (requiresAuth ? 1 : 0));
    }
}
