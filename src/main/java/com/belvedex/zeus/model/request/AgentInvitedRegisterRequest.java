/*
 * Carries an email and a password, with JSON names fixed by SerializedName, and moves them through
 * a Parcel after the Request base fields. The only constructor is private and takes a Parcel, so
 * within this code instances come from CREATOR.
 */
package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AgentInvitedRegisterRequest extends Request {

    public static final Parcelable.Creator<AgentInvitedRegisterRequest> CREATOR =
            new Parcelable.Creator<AgentInvitedRegisterRequest>() {
                @Override
                public AgentInvitedRegisterRequest createFromParcel(Parcel in) {
                    return new AgentInvitedRegisterRequest(in);
                }

                @Override
                public AgentInvitedRegisterRequest[] newArray(int size) {
                    return new AgentInvitedRegisterRequest[size];
                }
            };

    @SerializedName("email")
    private String email;
    @SerializedName("password")
    private String password;

    private AgentInvitedRegisterRequest(Parcel in) {
        super(in);
        // Reads email and then password, the same order writeToParcel uses. Swapping either side
        // would swap the two values.
        email = in.readString();
        password = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(email);
        dest.writeString(password);
    }
}
