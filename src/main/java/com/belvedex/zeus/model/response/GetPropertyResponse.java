/*
 * Gson maps the reply's "data" object onto one Property, which getProperty returns as parsed.
 */
package com.belvedex.zeus.model.response;

import com.belvedex.zeus.model.other.Property;
import com.google.gson.annotations.SerializedName;

public class GetPropertyResponse {

    @SerializedName("data")
    private Property property;

    public Property getProperty() {
        return property;
    }

}
