/*
 * Wraps a single country code for an area-code lookup and flattens it into a Parcel after the
 * Request base fields. The code string is stored exactly as given, with no format or null check,
 * and is read back from the same position it was written to.
 */
package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class AreaCodesRequest extends Request {

    public static final Parcelable.Creator<AreaCodesRequest> CREATOR = new Parcelable.Creator<AreaCodesRequest>() {
        @Override
        public AreaCodesRequest createFromParcel(Parcel in) {
            return new AreaCodesRequest(in);
        }

        @Override
        public AreaCodesRequest[] newArray(int size) {
            return new AreaCodesRequest[size];
        }
    };
    private String countryCode;


    protected AreaCodesRequest(Parcel in) {
        super(in);
        countryCode = in.readString();
    }

    public AreaCodesRequest(boolean requiresAuth, String countryCode) {
        super(requiresAuth);
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must stay the last write, matching the final read in the Parcel constructor.
        dest.writeString(countryCode);
    }
}
