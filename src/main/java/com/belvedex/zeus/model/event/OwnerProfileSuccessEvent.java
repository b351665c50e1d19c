/*
 * Wraps an OwnerProfileResponse from the response model package; getResponse returns that exact
 * object, unchecked for null.
 */
package com.belvedex.zeus.model.event;

import com.belvedex.zeus.model.response.OwnerProfileResponse;

public class OwnerProfileSuccessEvent
{
    private OwnerProfileResponse response;

    public OwnerProfileSuccessEvent(OwnerProfileResponse response)
    {
        this.response = response;
    }

    public OwnerProfileResponse getResponse() {
        return response;
    }
}
