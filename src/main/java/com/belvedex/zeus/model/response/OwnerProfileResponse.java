/*
 * The "data" key is read as an array, so getOwners returns a list of Owner objects, not one.
 */
package com.belvedex.zeus.model.response;

import com.belvedex.zeus.model.other.Owner;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OwnerProfileResponse {

    @SerializedName("data")
    private List<Owner> owners;

    public List<Owner> getOwners() {
        return owners;
    }

}
