/*
 * Gson reads the "results" array of a nearby-place search into Place objects, returned by
 * getPlaces.
 */
package com.belvedex.zeus.model.response;

import com.belvedex.zeus.model.google.Place;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GooglePlacesSearchResponse {

    @SerializedName("results")
    private List<Place> places;

    public List<Place> getPlaces() {
        return places;
    }

}
