/*
 * Holds one email address, sent under the JSON key email, and passes it through a Parcel after the
 * Request base fields. Its only constructor is private and takes a Parcel, so within this class
 * objects are created through CREATOR.
 */
package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CheckAgentEmailRequest extends Request {

    public static final Parcelable.Creator<CheckAgentEmailRequest> CREATOR =
            new Parcelable.Creator<CheckAgentEmailRequest>() {
                @Override
                public CheckAgentEmailRequest createFromParcel(Parcel in) {
                    return new CheckAgentEmailRequest(in);
                }

                @Override
                public CheckAgentEmailRequest[] newArray(int size) {
                    return new CheckAgentEmailRequest[size];
                }
            };

    @SerializedName("email")
    private String email;

    private CheckAgentEmailRequest(Parcel in) {
        super(in);
        email = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The single write after the base fields, paired with the one readString in the
        // constructor.
        dest.writeString(email);
    }
}
