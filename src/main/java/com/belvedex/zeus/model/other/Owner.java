/*
 * Holds one owner entry that Gson fills from the JSON, with only its email read back.
 */
package com.belvedex.zeus.model.other;

import com.google.gson.annotations.SerializedName;

/**
 * An owner as GET owner-profile lists it.
 */
public class Owner {

    @SerializedName("email") private String email;

    public String getEmail() {
        return email;
    }
}
