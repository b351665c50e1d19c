/*
 * Gson reads the "result" array of a postcode lookup into PostcodeAddress objects; getAddresses
 * returns that list unchanged.
 */
package com.belvedex.zeus.model.response;

import com.belvedex.zeus.model.other.PostcodeAddress;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostcodeAddressResponse {

    @SerializedName("result")
    private List<PostcodeAddress> addresses;

    public List<PostcodeAddress> getAddresses() {
        return addresses;
    }

}
