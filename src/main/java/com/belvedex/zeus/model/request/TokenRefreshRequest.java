/*
 * Builds the body of a token refresh. The public constructor fixes the grant type, client fields
 * and scope, and only the refresh token comes from the caller. Gson serializes the five annotated
 * fields, while the inherited auth flag stays out. For a Parcel, the base class's byte goes first,
 * then the five fields in declaration order.
 */
package com.belvedex.zeus.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST oauth/token: trades the refresh token for a new access token, with the same client
 * fields as TokenRequest.
 */
public class TokenRefreshRequest extends Request {
    @SerializedName("grant_type") private String grantType ;
    @SerializedName("refresh_token") private String refreshToken ;
    @SerializedName("client_id") private int clientId ;
    @SerializedName("client_secret") private String clientSecret ;
    @SerializedName("scope") private String scope ;

    /**
     * Private, so only CREATOR rebuilds an instance from a Parcel; super(in) must come first to
     * consume the base class's byte.
     */
    private TokenRefreshRequest(Parcel in) {
        super(in);
        grantType = in.readString();
        refreshToken = in.readString();
        clientId = in.readInt();
        clientSecret = in.readString();
        scope = in.readString();
    }

    public static final Parcelable.Creator<TokenRefreshRequest> CREATOR = new Parcelable.Creator<TokenRefreshRequest>() {
        @Override
        public TokenRefreshRequest createFromParcel(Parcel in) {
            return new TokenRefreshRequest(in);
        }

        @Override
        public TokenRefreshRequest[] newArray(int size) {
            return new TokenRefreshRequest[size];
        }
    };

    public TokenRefreshRequest(boolean requiresAuth, String refreshToken) {
        super(requiresAuth);
        // The literal "refresh_token" sent as grant_type selects the refresh flow, in the style of
        // an OAuth2 token endpoint.
        this.grantType = "refresh_token";
        this.refreshToken = refreshToken;
        this.clientId = 2;
        this.clientSecret = "YOUR_CLIENT_SECRET" ;
        // Sent as an empty string rather than omitted, since Gson writes an empty string but
        // leaves out null fields by default.
        this.scope = "" ;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base byte first, then the strings and the int in the order the Parcel constructor
        // reads them.
        super.writeToParcel(dest, flags);
        dest.writeString(grantType);
        dest.writeString(refreshToken);
        dest.writeInt(clientId);
        dest.writeString(clientSecret);
        dest.writeString(scope);
    }
}
