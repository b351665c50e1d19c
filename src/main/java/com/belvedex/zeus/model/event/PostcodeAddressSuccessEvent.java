/*
 * Carries a list of PostcodeAddress objects set once by the constructor.
 */
package com.belvedex.zeus.model.event;

import com.belvedex.zeus.model.other.PostcodeAddress;

import java.util.List;

public class PostcodeAddressSuccessEvent
{
    private List<PostcodeAddress> addresses;

    public PostcodeAddressSuccessEvent(List<PostcodeAddress> addresses)
    {
        this.addresses = addresses;
    }

    /**
     * Returns the constructor's list itself, so callers share it with whoever built the event.
     */
    public List<PostcodeAddress> getAddresses()
    {
        return addresses;
    }
}
