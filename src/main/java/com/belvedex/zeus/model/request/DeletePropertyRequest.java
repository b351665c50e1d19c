/*
 * Identifies one property to delete by a long id and carries that id through a Parcel after the
 * Request base fields. The constructor stores the id unchecked, so 0 or a negative value is kept
 * and parcelled as is.
 */
package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class DeletePropertyRequest extends Request {

    public static final Parcelable.Creator<DeletePropertyRequest> CREATOR =
            new Parcelable.Creator<DeletePropertyRequest>() {
                @Override
                public DeletePropertyRequest createFromParcel(Parcel in) {
                    return new DeletePropertyRequest(in);
                }

                @Override
                public DeletePropertyRequest[] newArray(int size) {
                    return new DeletePropertyRequest[size];
                }
            };
    private long propertyId;

    protected DeletePropertyRequest(Parcel in) {
        super(in);
        // readLong pairs with writeLong in writeToParcel, so changing the id to another type means
        // changing both sides together.
        propertyId = in.readLong();
    }

    public DeletePropertyRequest(boolean requiresAuth, long propertyId) {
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
