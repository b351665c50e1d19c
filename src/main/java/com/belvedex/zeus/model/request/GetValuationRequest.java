/*
 * Fetches one valuation by its long id, carrying that id through a Parcel after the Request base
 * fields. The id is stored as given with no range check. describeContents returns 0 because
 * nothing here is a file descriptor.
 */
package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class GetValuationRequest extends Request {

    public static final Parcelable.Creator<GetValuationRequest> CREATOR =
            new Parcelable.Creator<GetValuationRequest>() {
                @Override
                public GetValuationRequest createFromParcel(Parcel in) {
                    return new GetValuationRequest(in);
                }

                @Override
                public GetValuationRequest[] newArray(int size) {
                    return new GetValuationRequest[size];
                }
            };

    private long valuationId;


    protected GetValuationRequest(Parcel in) {
        super(in);
        // Paired with writeLong in writeToParcel. Reading it as an int, or before super(in), would
        // misalign the parcel.
        valuationId = in.readLong();
    }

    public GetValuationRequest(boolean requiresAuth, long valuationId) {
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
