/*
 * Wraps one Place from the google model package; getPlace returns that same reference.
 */
package com.belvedex.zeus.model.event;

import com.belvedex.zeus.model.google.Place;

public class GooglePlacesSearchSuccessEvent
{
    private Place place;

    public GooglePlacesSearchSuccessEvent(Place place)
    {
        this.place = place;
    }

    public Place getPlace() { return place; }
}
