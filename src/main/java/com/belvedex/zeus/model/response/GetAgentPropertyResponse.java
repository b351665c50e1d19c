/*
 * Gson parses "data" into the nested Data holder with its "property" and "valuation" keys; both
 * getters reach through that holder, so "data" must be present before either is called.
 */
package com.belvedex.zeus.model.response;

import com.belvedex.zeus.model.other.Property;
import com.belvedex.zeus.model.other.Valuation;
import com.google.gson.annotations.SerializedName;

public class GetAgentPropertyResponse {

    @SerializedName("data")
    private Data data;

    public Property getProperty() {
        return data.property;
    }

    public Valuation getValuation() {
        return data.valuation;
    }

    class Data {

        @SerializedName("property")
        private Property property;

        @SerializedName("valuation")
        private Valuation valuation;

    }

}
