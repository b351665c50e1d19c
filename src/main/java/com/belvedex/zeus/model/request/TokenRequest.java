/*
 * Builds a password-grant token request: the caller supplies the username and password, and the
 * constructor fills the grant type, client id, client secret and scope with fixed values. Each
 * field carries a Gson key name for JSON. The same six values, plus the base state, also travel
 * through an Android Parcel, and the private constructor behind CREATOR reads them in the order
 * writeToParcel writes them.
 */
package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TokenRequest extends Request {
    /**
     * Gson uses these annotations to emit snake_case keys such as grant_type and client_id
     * regardless of the Java field names.
     */
    @SerializedName("username") private String username ;
    @SerializedName("password") private String password ;
    @SerializedName("grant_type") private String grantType ;
    @SerializedName("client_id") private int clientId ;
    @SerializedName("client_secret") private String clientSecret ;
    @SerializedName("scope") private String scope ;

    private TokenRequest(Parcel in) {
        super(in);
        username = in.readString();
        password = in.readString();
        grantType = in.readString();
        // clientId is the only int among the six values, so readInt must sit in exactly this slot
        // to match writeInt.
        clientId = in.readInt();
        clientSecret = in.readString();
        scope = in.readString();
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new TokenRequest(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

    public TokenRequest(boolean requiresAuth, String username, String password) {
        super(requiresAuth);
        this.username = username;
        this.password = password;
        // These four values are the same for every instance built by this constructor; only the
        // username and password vary per call.
        this.grantType = "password";
        this.clientId = 2;
        this.clientSecret = "YOUR_CLIENT_SECRET" ;
        this.scope = "" ;

    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * The write order here is the contract the private constructor depends on: base state, three
     * strings, the int, then two strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(username);
        dest.writeString(password);
        dest.writeString(grantType);
        dest.writeInt(clientId);
        dest.writeString(clientSecret);
        dest.writeString(scope);
    }
}
