/*
 * Filters a branch listing by a search text, and optionally by a postcode and an integer
 * subscription type, and carries those filters through a Parcel. Two constructors set either the
 * search alone or all three filters. The Parcel constructor and writeToParcel mirror each other
 * field by field.
 */
package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class BranchListRequest extends Request {

    public static final Parcelable.Creator<BranchListRequest> CREATOR = new Parcelable.Creator<BranchListRequest>() {
        @Override
        public BranchListRequest createFromParcel(Parcel in) {
            return new BranchListRequest(in);
        }

        @Override
        public BranchListRequest[] newArray(int size) {
            return new BranchListRequest[size];
        }
    };
    private String search;
    private String postcode;
    /**
     * An int code passed through as given. The class gives no meaning to particular values, and 0
     * is what the search-only constructor leaves.
     */
    private int subscriptionType;

    /**
     * Reads search, postcode and subscriptionType in the order they were written. subscriptionType
     * must stay an int on both sides.
     */
    protected BranchListRequest(Parcel in) {
        super(in);
        search = in.readString();
        postcode = in.readString();
        subscriptionType = in.readInt();
    }

    /**
     * Search-only form. postcode stays null and subscriptionType stays 0, and both are still
     * parcelled with those values.
     */
    public BranchListRequest(boolean requiresAuth, String search) {
        super(requiresAuth);
        this.search = search;
    }

    /**
     * Full filter form. Any argument may be null or 0 and is parcelled as given.
     */
    public BranchListRequest(boolean requiresAuth, String search, String postcode, int subscriptionType) {
        super(requiresAuth);
        this.search = search;
        this.postcode = postcode;
        this.subscriptionType = subscriptionType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSearch() {
        return search;
    }

    public String getPostcode() {
        return postcode;
    }

    public int getSubscriptionType() {
        return subscriptionType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // All three fields are always written, even when unset, so every parcel has the same
        // layout for the reader.
        dest.writeString(search);
        dest.writeString(postcode);
        dest.writeInt(subscriptionType);
    }

}
