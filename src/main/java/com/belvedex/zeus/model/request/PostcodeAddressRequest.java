/*
 * Wraps one postcode string with the base request state so it can pass through an Android Parcel.
 * writeToParcel appends the postcode after the base state, and the protected constructor, called
 * from CREATOR, reads it back after super(in).
 */
package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class PostcodeAddressRequest extends Request {
    private String postcode;

    public static final Parcelable.Creator<PostcodeAddressRequest> CREATOR = new Parcelable.Creator<PostcodeAddressRequest>() {
        @Override
        public PostcodeAddressRequest createFromParcel(Parcel source) {
            return new PostcodeAddressRequest(source);
        }

        @Override
        public PostcodeAddressRequest[] newArray(int size) {
            return new PostcodeAddressRequest[size];
        }
    };

    /**
     * Protected, so a subclass can extend the parcel layout by calling this first and then reading
     * its own fields after the postcode.
     */
    protected PostcodeAddressRequest(Parcel in) {
        super(in);
        postcode = in.readString();
    }

    public PostcodeAddressRequest(boolean requiresAuth, String postcode) {
        super(requiresAuth);
        this.postcode = postcode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPostcode() {
        return postcode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The postcode is written as given; nothing here checks its format, and null passes
        // through as null.
        dest.writeString(postcode);
    }
}
