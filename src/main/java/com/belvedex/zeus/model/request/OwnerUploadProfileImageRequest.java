/*
 * Pairs a single profile image URL with the base request state and round-trips it through an
 * Android Parcel: base state first, then the URL string. CREATOR hands parcels to the private
 * constructor, which reads in that order.
 */
package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class OwnerUploadProfileImageRequest extends Request {
    private String imageUrl;

    /**
     * Reads the base state through super(in) first; the single readString afterwards must stay
     * last to mirror writeToParcel.
     */
    private OwnerUploadProfileImageRequest(Parcel in) {
        super(in);
        imageUrl = in.readString();
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new OwnerUploadProfileImageRequest(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

    /**
     * imageUrl is the only field this class adds to the parcel.
     */
    public OwnerUploadProfileImageRequest(boolean requiresAuth, String imageUrl) {
        super(requiresAuth);
        this.imageUrl = imageUrl;
    }

    /**
     * Returns whatever describeContents the base class reports rather than a fixed value.
     */
    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(imageUrl);
    }
}
