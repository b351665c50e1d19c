/*
 * Gathers an agent's sign-up and subscription details: name, email, password, mobile number, a
 * Branch object and a branch id, and a payment token. Callers create it with the auth-flag
 * constructor and fill it through setters. SerializedName fixes the snake_case JSON keys. The
 * Parcel constructor and writeToParcel carry the same eight fields in the same order after the
 * Request base fields.
 */
package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.belvedex.zeus.model.other.Branch;
import com.google.gson.annotations.SerializedName;

public class AgentSubscribeRequest extends Request {

    public static final Parcelable.Creator<AgentSubscribeRequest> CREATOR = new Parcelable.Creator<AgentSubscribeRequest>() {
        @Override
        public AgentSubscribeRequest createFromParcel(Parcel source) {
            return new AgentSubscribeRequest(source);
        }

        @Override
        public AgentSubscribeRequest[] newArray(int size) {
            return new AgentSubscribeRequest[size];
        }
    };
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("password")
    private String password;
    @SerializedName("mobile_number")
    private String mobileNumber;
    @SerializedName("branch")
    private Branch branch;
    /**
     * A long that stays 0 until setBranchId runs, and in that case 0 is what gets parcelled and
     * serialized.
     */
    @SerializedName("branch_id")
    private long branchId;
    /**
     * Kept as the plain token string for the stripe_token key. The class does not inspect or
     * change it.
     */
    @SerializedName("stripe_token")
    private String stripeToken;

    protected AgentSubscribeRequest(Parcel in) {
        super(in);
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
        password = in.readString();
        mobileNumber = in.readString();
        // Branch's own class loader is passed so the parcel can locate Branch's CREATOR. A null
        // branch written by writeParcelable reads back as null.
        branch = in.readParcelable(Branch.class.getClassLoader());
        branchId = in.readLong();
        stripeToken = in.readString();
    }

    /**
     * Leaves every string and the branch null and branchId at 0. The setters can fill them in any
     * order.
     */
    public AgentSubscribeRequest(boolean requiresAuth) {
        super(requiresAuth);
    }

    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setStripeToken(String stripeToken) {
        this.stripeToken = stripeToken;
    }

    public String getStripeToken() {
        return stripeToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public Branch getBranch() {
        return branch;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getBranchId() {
        return branchId;
    }

    public String getEmail() {
        return email;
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

    public String getPassword() {
        return password;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(password);
        dest.writeString(mobileNumber);
        // The flags are passed on to Branch, so it flattens itself with the same write options as
        // this object.
        dest.writeParcelable(branch, flags);
        dest.writeLong(branchId);
        dest.writeString(stripeToken);
    }
}
