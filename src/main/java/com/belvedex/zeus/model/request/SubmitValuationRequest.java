/*
 * Bundles one Valuation with the base request state for Android Parcel transport. The valuation is
 * nested as a Parcelable after the base fields and restored in the protected constructor that
 * CREATOR calls.
 */
package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvedex.zeus.model.other.Valuation;

public class SubmitValuationRequest extends Request {
    private Valuation valuation;

    protected SubmitValuationRequest(Parcel in) {
        super(in);
        // readParcelable first reads the class name that writeParcelable recorded, then resolves
        // it with Valuation's class loader; a null valuation round-trips as null.
        valuation = in.readParcelable(Valuation.class.getClassLoader());
    }

    public static final Parcelable.Creator<SubmitValuationRequest> CREATOR = new Parcelable.Creator<SubmitValuationRequest>() {
        @Override
        public SubmitValuationRequest createFromParcel(Parcel in) {
            return new SubmitValuationRequest(in);
        }

        @Override
        public SubmitValuationRequest[] newArray(int size) {
            return new SubmitValuationRequest[size];
        }
    };

    /**
     * Keeps the given Valuation reference as is; the object is only flattened when writeToParcel
     * runs.
     */
    public SubmitValuationRequest(boolean requiresAuth, Valuation valuation) {
        super(requiresAuth);
        this.valuation = valuation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Valuation getValuation() {
        return valuation;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(valuation, flags);
    }
}
