/*
 * Checks two cases on the agent and owner home screens. When the server refuses the stored
 * session, each screen starts the login screen and clears the stored tokens. An agent not yet
 * approved is also sent to login, with a toast.
 */
package com.belvedex.zeus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belvedex.zeus.Harness;
import com.belvedex.zeus.activity.agent.HomeActivity;
import com.belvedex.zeus.activity.onboard.LoginActivity;
import com.belvedex.zeus.manager.SharedPrefManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SignedOutByServerTest extends Harness {

    /** The server no longer knows this session's tokens. */
    private static void forgetSession() {
        // Overwrites both tokens with a value the server never issued, so the home screen's first
        // calls are refused.
        SharedPrefManager.getInstance().setAccessToken("revoked");
        SharedPrefManager.getInstance().setRefreshToken("revoked");
    }

    private void assertBackAtLogin(Activity home) {
        // peek leaves the intent queued; waitUntil turns services and the looper until the home
        // screen has started something.
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Nothing follows the prefix, so no access token is left in SharedPrefManager.
        assertEquals("Bearer ", SharedPrefManager.getInstance().getAuthorizationHeader());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsSendsTheAgentHomeToLogin() {
        signUpAgent("ann@larkspur.example", "Larkspur Lettings", true);
        signIn("ann@larkspur.example");
        forgetSession();
        assertBackAtLogin(open(HomeActivity.class, HomeActivity.newIntent(app, false)));
    }

    @Test
    public void aTokenTheServerNoLongerKnowsSendsTheOwnerHomeToLogin() {
        signUpOwner("otto@example.com");
        signIn("otto@example.com");
        forgetSession();
        assertBackAtLogin(open(com.belvedex.zeus.activity.owner.HomeActivity.class,
                com.belvedex.zeus.activity.owner.HomeActivity.createIntent(app)));
    }

    @Test
    public void anAgentNotYetApprovedIsToldAndSentToLogin() {
        signUpAgent("ned@larkspur.example", "Larkspur New Homes", false);
        // Sign-in still succeeds for the unapproved agent, since signIn waits for a token event;
        // the refusal comes on the home screen.
        signIn("ned@larkspur.example");
        assertBackAtLogin(open(HomeActivity.class, HomeActivity.newIntent(app, false)));
        assertTrue(ShadowToast.showedToast("Your agent account is waiting for approval."));
    }
}
