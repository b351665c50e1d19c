/*
 * Checks sign-in from the login screen: each test registers a user on the backend, picks the owner
 * or agent icon, fills in the email and the shared PASSWORD, and taps Log In. The activity started
 * next shows which home screen the role leads to, or that none opens when the role and the icon
 * disagree.
 */
package com.belvedex.zeus.activity.onboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.belvedex.zeus.Harness;
import com.belvedex.zeus.R;
import com.belvedex.zeus.activity.agent.HomeActivity;
import com.belvedex.zeus.manager.SharedPrefManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends Harness {

    /**
     * The role icon is tapped before the fields are filled, so the login goes out for that role.
     */
    private LoginActivity login(int roleIcon, String email) {
        LoginActivity login = open(LoginActivity.class, LoginActivity.newIntent(app));
        tap(login.findViewById(roleIcon));
        ((EditText) login.findViewById(R.id.edit_email)).setText(email);
        ((EditText) login.findViewById(R.id.edit_password)).setText(PASSWORD);
        tap(login.findViewById(R.id.button_login));
        return login;
    }

    private String nextScreen(LoginActivity login) {
        // The next screen starts only after the server answers, so this waits for it and then
        // takes it off the queue.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void ownerSignsInWithTheOwnerIcon() {
        signUpOwner("lena@example.com");
        LoginActivity login = login(R.id.image_owner, "lena@example.com");
        // The owner HomeActivity is named in full because the agent HomeActivity is the one
        // imported.
        assertEquals(com.belvedex.zeus.activity.owner.HomeActivity.class.getName(), nextScreen(login));
    }

    @Test
    public void agentSignsInWithTheAgentIcon() {
        signUpAgent("alan@larkspur.example", "Larkspur Estates", true);
        LoginActivity login = login(R.id.image_agent, "alan@larkspur.example");
        assertEquals(HomeActivity.class.getName(), nextScreen(login));
    }

    @Test
    public void aRoleThatDoesNotMatchTheIconIsRefused() {
        signUpOwner("mia@example.com");
        LoginActivity login = login(R.id.image_agent, "mia@example.com");
        // The toast follows the server's answer, so it is waited for; the header then still holds
        // the bare prefix, so no token was kept.
        waitUntil(() -> app.getString(R.string.toast_incorrect_role_selected).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Bearer ", SharedPrefManager.getInstance().getAuthorizationHeader());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anEmptyEmailIsAskedFor() {
        // An empty email is refused on the device with a toast, so it is checked at once without
        // waiting.
        login(R.id.image_owner, "");
        assertEquals(app.getString(R.string.toast_please_enter_your_email), ShadowToast.getTextOfLatestToast());
    }
}
