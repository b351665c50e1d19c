/*
 * Gson reads the "data" array into Property objects; getValuations returns that list, or null
 * without the key.
 */
package com.belvedex.zeus.model.response;

import com.belvedex.zeus.model.other.Property;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AgentValuationsResponse {

    @SerializedName("data")
    List<Property> valuations;

    public List<Property> getValuations() {
        return valuations;
    }

}
