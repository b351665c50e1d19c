package com.belvedex.zeus.model.response;

import com.belvedex.zeus.model.other.AreaCode;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This is basically the same response as {@link BranchListResponse} except this one we use to
 * parse postcode areas.
 */
public class AreaCodesResponse {

    /**
     * This is the same single "data" list shape as BranchListResponse, with AreaCode elements. It
     * is null when the key is absent.
     */
    @SerializedName("data")
    private List<AreaCode> areaCodes;

    public List<AreaCode> getAreaCodes() {
        return areaCodes;
    }

}
