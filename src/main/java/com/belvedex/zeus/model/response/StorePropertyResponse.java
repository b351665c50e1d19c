/*
 * Gson maps the "data" object of the create-property reply onto one Property for getProperty.
 */
package com.belvedex.zeus.model.response;

import com.belvedex.zeus.model.other.Property;
import com.google.gson.annotations.SerializedName;

public class StorePropertyResponse {

    @SerializedName("data")
    private Property property;

    public Property getProperty() {
        return property;
    }

}
