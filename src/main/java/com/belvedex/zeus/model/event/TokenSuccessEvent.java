/*
 * Holds no state: the constructor takes a TokenResponse and stores nothing from it.
 */
package com.belvedex.zeus.model.event;

import com.belvedex.zeus.model.response.TokenResponse;

public class TokenSuccessEvent
{
    public TokenSuccessEvent(TokenResponse response) {}
}
