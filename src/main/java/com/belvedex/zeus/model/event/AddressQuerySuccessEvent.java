/*
 * Wraps the list of PostcodeAddress results given at construction, and getAddresses() returns that
 * same list reference.
 */
package com.belvedex.zeus.model.event;

import com.belvedex.zeus.model.other.PostcodeAddress;

import java.util.List;

/**
 * Used to inform successful postcode lookups.
 */
public class AddressQuerySuccessEvent {
    private List<PostcodeAddress> addresses;

    public AddressQuerySuccessEvent(List<PostcodeAddress> addresses) {
        this.addresses = addresses;
    }

    public List<PostcodeAddress> getAddresses() {
        return addresses;
    }
}
