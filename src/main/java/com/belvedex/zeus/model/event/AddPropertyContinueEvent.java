/*
 * Carries the fragment that continued and its Property; AddPropertyUploadsFragment.next() posts it
 * after setting the removed images on the property.
 */
package com.belvedex.zeus.model.event;

import androidx.fragment.app.Fragment;

import com.belvedex.zeus.model.other.Property;

public class AddPropertyContinueEvent {
    private Fragment fragment;
    private Property property;

    public AddPropertyContinueEvent(Fragment fragment, Property property) {
        this.fragment = fragment;
        this.property = property;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public Property getProperty() {
        return property;
    }
}
