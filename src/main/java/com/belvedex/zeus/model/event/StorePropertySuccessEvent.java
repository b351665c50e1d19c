/*
 * Carries a primitive long id, so it can never be null; getPropertyId returns it unchanged.
 */
package com.belvedex.zeus.model.event;

public class StorePropertySuccessEvent
{
    private long propertyId;

    public StorePropertySuccessEvent(long propertyId)
    {
        this.propertyId = propertyId;
    }

    public long getPropertyId()
    {
        return propertyId;
    }
}
