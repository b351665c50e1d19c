/*
 * Holds the Property passed at construction, and getProperty() returns it unchanged.
 */
package com.belvedex.zeus.model.event;

import com.belvedex.zeus.model.other.Property;

public class AddPropertyFinishedEvent {
    private Property property;

    public AddPropertyFinishedEvent(Property property) {
        this.property = property;
    }

    public Property getProperty() {
        return property;
    }
}
