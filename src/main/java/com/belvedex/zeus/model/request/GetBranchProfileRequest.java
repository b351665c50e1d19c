/*
 * Asks for one branch profile by an int branch id and carries that id through a Parcel after the
 * Request base fields. The id is an int here, unlike the long branchId in AgentSubscribeRequest,
 * so readInt and writeInt must stay paired.
 */
package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class GetBranchProfileRequest extends Request {

    public static final Parcelable.Creator<GetBranchProfileRequest> CREATOR =
            new Parcelable.Creator<GetBranchProfileRequest>() {
                @Override
                public GetBranchProfileRequest createFromParcel(Parcel in) {
                    return new GetBranchProfileRequest(in);
                }

                @Override
                public GetBranchProfileRequest[] newArray(int size) {
                    return new GetBranchProfileRequest[size];
                }
            };
    private int branchId;


    protected GetBranchProfileRequest(Parcel in) {
        super(in);
        branchId = in.readInt();
    }

    /**
     * Stores the id unchecked, so 0 or a negative value passes through as is.
     */
    public GetBranchProfileRequest(boolean requiresAuth, int branchId) {
        super(requiresAuth);
        this.branchId = branchId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getBranchId() {
        return branchId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(branchId);
    }
}
