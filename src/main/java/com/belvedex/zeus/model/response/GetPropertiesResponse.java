/*
 * Gson reads the "data" array into Property objects; getProperties returns the list, or null
 * without the key.
 */
package com.belvedex.zeus.model.response;

import com.belvedex.zeus.model.other.Property;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetPropertiesResponse {

    @SerializedName("data")
    private List<Property> properties;

    public List<Property> getProperties() {
        return properties;
    }

}
