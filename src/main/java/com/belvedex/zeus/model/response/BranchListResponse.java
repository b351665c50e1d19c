package com.belvedex.zeus.model.response;

import com.belvedex.zeus.model.other.Branch;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This is basically the same response as {@link AreaCodesResponse} except this one we use to
 * parse branches.
 */
public class BranchListResponse {

    /**
     * This is the same "data" list shape as AreaCodesResponse, with Branch elements. It is null
     * when the key is absent.
     */
    @SerializedName("data")
    private List<Branch> branches;

    public List<Branch> getBranches() {
        return branches;
    }

}
