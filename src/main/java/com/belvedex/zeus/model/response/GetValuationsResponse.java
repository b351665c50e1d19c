/*
 * The list sits one level down, at data.valuations; Gson fills the inner ValuationsData, and
 * getValuations needs "data" present or it throws NullPointerException.
 */
package com.belvedex.zeus.model.response;

import com.belvedex.zeus.model.other.Valuation;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetValuationsResponse {

    @SerializedName("data")
    private ValuationsData data;

    public List<Valuation> getValuations() {
        return data.valuations;
    }

    class ValuationsData {

        @SerializedName("valuations")
        private List<Valuation> valuations;
    }
}
