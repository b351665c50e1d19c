/*
 * Gson maps the reply's "data" object onto one Branch, which getBranch returns as parsed.
 */
package com.belvedex.zeus.model.response;

import com.belvedex.zeus.model.other.Branch;
import com.google.gson.annotations.SerializedName;

public class GetBranchProfileResponse {

    @SerializedName("data")
    private Branch branch;

    public Branch getBranch() {
        return branch;
    }

}
