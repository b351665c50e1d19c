/*
 * Gson maps the reply's "data" object onto one Valuation, which getValuation returns as parsed.
 */
package com.belvedex.zeus.model.response;

import com.belvedex.zeus.model.other.Valuation;
import com.google.gson.annotations.SerializedName;

public class GetValuationResponse {

    @SerializedName("data")
    private Valuation valuation;


    public Valuation getValuation() {
        return valuation;
    }

}
