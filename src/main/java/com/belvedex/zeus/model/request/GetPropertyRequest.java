/*
 * Looks up one property by its long id and moves that id through a Parcel after the Request base
 * fields. It has the same shape as DeletePropertyRequest; only the class differs.
 */
package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class GetPropertyRequest extends Request implements Parcelable {

    public static final Parcelable.Creator<GetPropertyRequest> CREATOR =
            new Parcelable.Creator<GetPropertyRequest>() {
                @Override
                public GetPropertyRequest createFromParcel(Parcel in) {
                    return new GetPropertyRequest(in);
                }

                @Override
                public GetPropertyRequest[] newArray(int size) {
                    return new GetPropertyRequest[size];
                }
            };
    private long propertyId;

    protected GetPropertyRequest(Parcel in) {
        super(in);
        // readLong must match the writeLong in writeToParcel and must come after super(in), which
        // consumes the base fields first.
        propertyId = in.readLong();
    }

    public GetPropertyRequest(boolean requiresAuth, long propertyId) {
        super(requiresAuth);
        this.propertyId = propertyId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getPropertyId() {
        return propertyId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(propertyId);
    }
}
