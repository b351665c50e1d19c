/*
 * Carries a list of Property objects, set once by the constructor.
 */
package com.belvedex.zeus.model.event;

import com.belvedex.zeus.model.other.Property;

import java.util.List;

public class GetPropertiesSuccessEvent
{
    private List<Property> properties;

    public GetPropertiesSuccessEvent(List<Property> properties)
    {
        this.properties = properties;
    }

    /**
     * Returns the same list reference the constructor received; no copy is made, and a null list
     * comes back as null.
     */
    public List<Property> getProperties() { return properties; }
}
