/*
 * Gathers an owner's sign-up details (names, email, phone and password) as settable fields over
 * the base request state, and serialises them to an Android Parcel. A caller creates it with only
 * the auth flag, then uses the setters to fill the five strings. writeToParcel emits the base
 * state, then the strings in declaration order. The private constructor, reached through CREATOR,
 * reads them back in that exact sequence.
 */
package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class OwnerSignUpRequest extends Request {
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private String password;

    /**
     * The read order must match writeToParcel field for field: five strings after the base state.
     * Swapping the email and phone reads would silently exchange their values.
     */
    private OwnerSignUpRequest(Parcel in) {
        super(in);
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
        phone = in.readString();
        password = in.readString();
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new OwnerSignUpRequest(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * All five strings start null, and any left unset are parcelled as nulls.
     */
    public OwnerSignUpRequest(boolean requiresAuth) {
        super(requiresAuth);
    }

    /**
     * Defers to the base class instead of returning a constant, so whatever the base reports
     * applies here too.
     */
    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public String getEmail() {
        return email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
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
        dest.writeString(phone);
        dest.writeString(password);
    }
}
