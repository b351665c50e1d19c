/*
 * Identifies one valuation by its long id on top of the base request state and flattens both into
 * an Android Parcel. The id is written as a long after the base fields and read back from the same
 * position by the constructor that CREATOR invokes.
 */
package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ReleaseValuationRequest extends Request {
    private long valuationId;

    protected ReleaseValuationRequest(Parcel in) {
        super(in);
        // Uses readLong because writeToParcel uses writeLong; mixing widths between the two
        // methods would misread the id.
        valuationId = in.readLong();
    }

    public static final Parcelable.Creator<ReleaseValuationRequest> CREATOR = new Parcelable.Creator<ReleaseValuationRequest>() {
        @Override
        public ReleaseValuationRequest createFromParcel(Parcel in) {
            return new ReleaseValuationRequest(in);
        }

        @Override
        public ReleaseValuationRequest[] newArray(int size) {
            return new ReleaseValuationRequest[size];
        }
    };

    /**
     * The id is stored as given; zero or negative values are not rejected here.
     */
    public ReleaseValuationRequest(boolean requiresAuth, long valuationId) {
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
