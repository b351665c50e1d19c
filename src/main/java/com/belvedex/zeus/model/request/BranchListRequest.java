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
    private String sort;
    private int page;

    /**
     * Reads search, sort and page in the order they were written. page must stay an int on both
     * sides.
     */
    protected BranchListRequest(Parcel in) {
        super(in);
        search = in.readString();
        sort = in.readString();
        page = in.readInt();
    }

    /**
     * Search-only form. sort stays null and page stays 0, and both are still parcelled with those
     * values.
     */
    public BranchListRequest(boolean requiresAuth, String search) {
        super(requiresAuth);
        this.search = search;
    }

    public BranchListRequest(boolean requiresAuth, String search, String sort, int page) {
        super(requiresAuth);
        this.search = search;
        this.sort = sort;
        this.page = page;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSearch() {
        return search;
    }

    public String getSort() {
        return sort;
    }

    public int getPage() {
        return page;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(search);
        dest.writeString(sort);
        dest.writeInt(page);
    }

}
