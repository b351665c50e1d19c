package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Profile edit payload. Fields start null and are filled through setters, so any field left unset
 * is parcelled as null.
 */
public class OwnerEditProfileRequest extends Request {
    private String name;
    private String phone;
    private String address;

    /**
     * Must mirror writeToParcel: base fields, then name, phone, address. Swapping two reads
     * silently crosses those strings.
     */
    private OwnerEditProfileRequest(Parcel in) {
        super(in);
        name = in.readString();
        phone = in.readString();
        address = in.readString();
    }

    public static final Parcelable.Creator<OwnerEditProfileRequest> CREATOR = new Parcelable.Creator<OwnerEditProfileRequest>() {
        @Override
        public OwnerEditProfileRequest createFromParcel(Parcel in) {
            return new OwnerEditProfileRequest(in);
        }

        @Override
        public OwnerEditProfileRequest[] newArray(int size) {
            return new OwnerEditProfileRequest[size];
        }
    };

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public OwnerEditProfileRequest(boolean requiresAuth) {
        super(requiresAuth);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep in step with the parcel constructor's read order.
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(address);
    }
}
