/*
 * Gson fills the fields from the JSON reply. The class has no setters, so after parsing the values
 * are only read back through the getters.
 */
package com.belvedex.zeus.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of POST app-token and POST oauth/token. expires_in is in seconds; role is 0 for an owner
 * and 1 for an agent.
 */
public class TokenResponse {

    @SerializedName("access_token") private String accessToken;
    @SerializedName("refresh_token") private String refreshToken;
    @SerializedName("expires_in") private long expiresIn;
    @SerializedName("role") private int role;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    /**
     * Gson leaves this 0 when the reply has no "role" key, the same value as an owner.
     */
    public int getRole() {
        return role;
    }
}
