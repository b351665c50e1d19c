/*
 * Names one valuation to delete by its long id and flattens that id into a Parcel after the
 * Request base fields. The id is stored unchecked, so any long, including 0, passes through
 * unchanged.
 */
package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class DeleteValuationRequest extends Request {

    public static final Parcelable.Creator<DeleteValuationRequest> CREATOR =
            new Parcelable.Creator<DeleteValuationRequest>() {
                @Override
                public DeleteValuationRequest createFromParcel(Parcel in) {
                    return new DeleteValuationRequest(in);
                }

                @Override
                public DeleteValuationRequest[] newArray(int size) {
                    return new DeleteValuationRequest[size];
                }
            };
    private long valuationId;

    protected DeleteValuationRequest(Parcel in) {
        super(in);
        // Reads the id last, after super(in) has taken the base fields, exactly mirroring the
        // writes in writeToParcel.
        valuationId = in.readLong();
    }

    public DeleteValuationRequest(boolean requiresAuth, long valuationId) {
        super(requiresAuth);
        this.valuationId = valuationId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getValuationId() {
        return valuationId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(valuationId);
    }
}
