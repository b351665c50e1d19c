/*
 * Checks password sign-in through TokenRequest. Correct credentials store an authorization header,
 * a refresh date, the owner role and an unexpired token. A wrong password raises TokenFailureEvent
 * with the server's own message and leaves the header as the bare Bearer prefix.
 */
package com.belvedex.zeus.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belvedex.zeus.Harness;
import com.belvedex.zeus.manager.SharedPrefManager;
import com.belvedex.zeus.model.event.TokenFailureEvent;
import com.belvedex.zeus.model.event.TokenSuccessEvent;
import com.belvedex.zeus.model.request.TokenRequest;

import org.junit.Test;

public class SignInTest extends Harness {

    @Test
    public void goodCredentialsStoreTheSession() {
        signUpOwner("olive@example.com");

        send("TokenRequest", new TokenRequest(false, "olive@example.com", "secret-1"));
        assertNotNull(await(TokenSuccessEvent.class));

        SharedPrefManager prefs = SharedPrefManager.getInstance();
        // A session with no token gives the bare prefix, so a different header shows that a token
        // was stored.
        assertNotEquals("Bearer ", prefs.getAuthorizationHeader());
        assertNotNull(prefs.getAccessTokenRefreshDate());
        assertTrue(prefs.isOwner());
        assertTrue(!prefs.isAccessTokenExpired());
    }

    @Test
    public void wrongPasswordGivesTheServersMessage() {
        signUpOwner("oscar@example.com");

        send("TokenRequest", new TokenRequest(false, "oscar@example.com", "wrong"));
        TokenFailureEvent failure = await(TokenFailureEvent.class);
        assertEquals("The user credentials were incorrect.", failure.getMessage());
        assertEquals("Bearer ", SharedPrefManager.getInstance().getAuthorizationHeader());
    }
}
