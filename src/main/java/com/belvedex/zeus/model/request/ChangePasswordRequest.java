/*
 * Carries the current password, a new password and its confirmation under the JSON keys given by
 * SerializedName, and moves them through a Parcel after the Request base fields. The class does
 * not compare the new password with the confirmation; it only stores and transports the three
 * strings.
 */
package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest extends Request {


    public static final Parcelable.Creator<ChangePasswordRequest> CREATOR =
            new Parcelable.Creator<ChangePasswordRequest>() {
                @Override
                public ChangePasswordRequest createFromParcel(Parcel in) {
                    return new ChangePasswordRequest(in);
                }

                @Override
                public ChangePasswordRequest[] newArray(int size) {
                    return new ChangePasswordRequest[size];
                }
            };

    @SerializedName("current_password")
    private String currentPassword;
    @SerializedName("password")
    private String password;
    @SerializedName("password_confirmation")
    private String passwordConfirmation;


    /**
     * Private, so parcels reach it only through CREATOR. It reads the three strings in the order
     * writeToParcel writes them.
     */
    private ChangePasswordRequest(Parcel in) {
        super(in);
        currentPassword = in.readString();
        password = in.readString();
        passwordConfirmation = in.readString();
    }

    /**
     * Arguments go in as current, new, then confirmation. Passing them in another order would put
     * them under the wrong JSON keys.
     */
    public ChangePasswordRequest(boolean requiresAuth, String currentPassword, String password,
                                 String passwordConfirmation) {
        super(requiresAuth);
        this.currentPassword = currentPassword;
        this.password = password;
        this.passwordConfirmation = passwordConfirmation;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(currentPassword);
        dest.writeString(password);
        dest.writeString(passwordConfirmation);
    }
}
