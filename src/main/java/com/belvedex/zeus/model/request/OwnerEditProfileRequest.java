/*
 * Holds an owner's editable profile fields (first name, last name and mobile number) on top of the
 * base request state, and moves them through an Android Parcel. Callers build it with the auth
 * flag, fill each field through its setter and read them back with the getters. CREATOR rebuilds
 * an instance through the private constructor, which reads the strings in the order writeToParcel
 * wrote them.
 */
package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class OwnerEditProfileRequest extends Request {
    private String firstName;
    private String lastName;
    private String mobileNumber;

    /**
     * Must mirror writeToParcel: base fields, then firstName, lastName, mobileNumber. Swapping two
     * reads silently crosses those strings.
     */
    private OwnerEditProfileRequest(Parcel in) {
        super(in);
        firstName = in.readString();
        lastName = in.readString();
        mobileNumber = in.readString();
    }

    /**
     * CREATOR is the only way code outside the class reaches the private parcel constructor.
     */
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

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * Sets only the base auth flag; the three profile fields stay null until their setters run,
     * and an unset field is parcelled as a null string rather than skipped.
     */
    public OwnerEditProfileRequest(boolean requiresAuth) {
        super(requiresAuth);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base state goes first because the parcel constructor calls super(in) before reading any
        // of the three strings.
        super.writeToParcel(dest, flags);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(mobileNumber);
    }
}
