/*
 * Carries one agent email address alongside the base request state and flattens both into an
 * Android Parcel. The base class writes its state first, then the email string, and the parcel
 * constructor reads them back in that same order.
 */
package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class InviteAgentRequest extends Request {
    public static final Parcelable.Creator<InviteAgentRequest> CREATOR = new Parcelable.Creator<InviteAgentRequest>() {
        @Override
        public InviteAgentRequest createFromParcel(Parcel in) {
            return new InviteAgentRequest(in);
        }

        @Override
        public InviteAgentRequest[] newArray(int size) {
            return new InviteAgentRequest[size];
        }
    };

    private String agentEmail;

    /**
     * Reads the base fields through super(in) before the email, matching writeToParcel; any other
     * order would hand the email a base value.
     */
    protected InviteAgentRequest(Parcel in) {
        super(in);
        agentEmail = in.readString();
    }

    public InviteAgentRequest(boolean requiresAuth, String agentEmail) {
        super(requiresAuth);
        this.agentEmail = agentEmail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null email is written as a null string and comes back as null.
        dest.writeString(agentEmail);
    }
}
