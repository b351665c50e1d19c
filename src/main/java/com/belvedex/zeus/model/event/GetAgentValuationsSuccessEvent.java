/*
 * Carries the Property list given at construction, and getProperties() returns that same reference
 * with no copy.
 */
package com.belvedex.zeus.model.event;

import com.belvedex.zeus.model.other.Property;

import java.util.List;

public class GetAgentValuationsSuccessEvent {
    private List<Property> properties;

    public GetAgentValuationsSuccessEvent(List<Property> properties) {
        this.properties = properties;
    }

    public List<Property> getProperties() {
        return properties;
    }
}
