/*
 * Carries an email address for a password reset together with the base request state. It supports
 * Gson JSON mapping through the annotated field and Android Parcel transport, where the email
 * follows the base fields.
 */
package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordRequest extends Request {
    /**
     * Under Gson this field maps to the JSON key email; the class has no getter, so only
     * serialisation or reflection reads it.
     */
    @SerializedName("email")
    private String email;

    protected ResetPasswordRequest(Parcel in) {
        super(in);
        email = in.readString();
    }

    public static final Parcelable.Creator<ResetPasswordRequest> CREATOR = new Parcelable.Creator<ResetPasswordRequest>() {
        @Override
        public ResetPasswordRequest createFromParcel(Parcel in) {
            return new ResetPasswordRequest(in);
        }

        @Override
        public ResetPasswordRequest[] newArray(int size) {
            return new ResetPasswordRequest[size];
        }
    };

    /**
     * Stores the email unchanged; empty or null values are accepted.
     */
    public ResetPasswordRequest(boolean requiresAuth, String email) {
        super(requiresAuth);
        this.email = email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(email);
    }
}
