package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pairs a property id with a sort string, which is passed through unchanged.
 */
public class GetSortValuationsRequest extends Request {

    public static final Parcelable.Creator<GetSortValuationsRequest> CREATOR =
            new Parcelable.Creator<GetSortValuationsRequest>() {
                @Override
                public GetSortValuationsRequest createFromParcel(Parcel in) {
                    return new GetSortValuationsRequest(in);
                }

                @Override
                public GetSortValuationsRequest[] newArray(int size) {
                    return new GetSortValuationsRequest[size];
                }
            };
    private long propertyId;
    private String sort;


    /**
     * Reads the Request fields, then propertyId as a long, then sort. This must match the order
     * in writeToParcel.
     */
    protected GetSortValuationsRequest(Parcel in) {
        super(in);
        propertyId = in.readLong();
        sort = in.readString();
    }

    public GetSortValuationsRequest(boolean requiresAuth, long propertyId, String sort) {
        super(requiresAuth);
        this.propertyId = propertyId;
        this.sort = sort;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getPropertyId() {
        return propertyId;
    }

    public String getSort() {
        return sort;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(propertyId);
        dest.writeString(sort);
    }
}
