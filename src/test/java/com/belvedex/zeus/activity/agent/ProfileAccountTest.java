/*
 * Covers what a signed-in agent can do to the account from the profile screen: change the
 * password, open each legal document and log out. Each test builds its own agent through the
 * profile helper, which signs up, signs in, opens home and follows its profile menu item. Results
 * are checked through fresh token requests to the server, the URLs the web views load, and the
 * session header and OneSignal tags left behind.
 */
package com.belvedex.zeus.activity.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.belvedex.zeus.Harness;
import com.belvedex.zeus.R;
import com.belvedex.zeus.activity.onboard.LoginActivity;
import com.belvedex.zeus.activity.other.ChangePasswordActivity;
import com.belvedex.zeus.activity.other.LegalActivity;
import com.belvedex.zeus.PlacedGeocoder;
import com.belvedex.zeus.manager.SharedPrefManager;
import com.belvedex.zeus.model.event.AgentProfileSuccessEvent;
import com.belvedex.zeus.model.event.TokenFailureEvent;
import com.belvedex.zeus.model.event.TokenSuccessEvent;
import com.belvedex.zeus.model.request.TokenRequest;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** What a signed-in agent does with the account from the profile: password, legal documents, log out. */
@Config(shadows = PlacedGeocoder.class)
public class ProfileAccountTest extends Harness {

    /** An approved agent signs in, and the home screen's menu opens the profile. */
    private ProfileActivity profile(String email) {
        PlacedGeocoder.place(51.5392, -0.1030);
        signUpAgent(email, "Fern Lettings", true);
        signIn(email);
        HomeActivity home = open(HomeActivity.class, HomeActivity.newIntent(app, false));
        await(AgentProfileSuccessEvent.class);
        shadowOf(home).clickMenuItem(R.id.menu_profile);
        return follow(home, ProfileActivity.class);
    }

    /**
     * Reads the tags through the callback into a one-element array, as a lambda can only write
     * through an effectively final holder; the result stays null if the callback has not run by
     * the time getTags returns.
     */
    private static JSONObject tags() {
        JSONObject[] tags = new JSONObject[1];
        OneSignal.getTags(given -> tags[0] = given);
        return tags[0];
    }

    @Test
    public void theNewPasswordSignsInAndTheOldOneNoLonger() {
        ProfileActivity profile = profile("finn@fern.example");
        click(profile, R.id.text_change_password);
        ChangePasswordActivity change = follow(profile, ChangePasswordActivity.class);
        type(change, R.id.edit_current_password, PASSWORD);
        type(change, R.id.edit_new_password, "secret-2");
        // The retyped password differs so that the first Done is refused with a toast before the
        // matching retry.
        type(change, R.id.edit_retype_new_password, "secret-3");
        click(change, R.id.button_done);
        assertEquals(app.getString(R.string.toast_passwords_dont_match), ShadowToast.getTextOfLatestToast());
        type(change, R.id.edit_retype_new_password, "secret-2");
        click(change, R.id.button_done);
        waitUntil(change::isFinishing);

        // The old password must now be refused by the server.
        send("TokenRequest", new TokenRequest(false, "finn@fern.example", PASSWORD));
        await(TokenFailureEvent.class);
        send("TokenRequest", new TokenRequest(false, "finn@fern.example", "secret-2"));
        // Two successes because the count already holds the sign-in made by the profile helper.
        waitUntil(() -> count(TokenSuccessEvent.class) == 2);
    }

    @Test
    public void eachLegalDocumentOpensAtItsLink() {
        ProfileActivity profile = profile("lena@fern.example");
        click(profile, R.id.text_legals);
        LegalsActivity legals = follow(profile, LegalsActivity.class);
        // rows and links are parallel arrays: the row at index i must open the link string at
        // index i.
        int[] rows = {R.id.text_acceptable_use_policy, R.id.text_privacy_policy, R.id.text_app_licence_agreement, R.id.text_agents_terms};
        int[] links = {R.string.acceptable_user_policy_link, R.string.privacy_policy_link, R.string.mobile_app_end_user_licence_link, R.string.agent_terms_conditions_link};
        for (int i = 0; i < rows.length; i++) {
            click(legals, rows[i]);
            WebView page = follow(legals, LegalActivity.class).findViewById(R.id.webView);
            waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
            // The loaded URL ends with url= followed by the service address and the document's
            // link, so only that ending is compared.
            assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("url=https://api.service.example/" + app.getString(links[i])));
        }
    }

    @Test
    public void loggingOutClearsTheSessionAndOpensTheLogin() {
        ProfileActivity profile = profile("lou@fern.example");
        // Checked before logging out so the later check shows that logging out is what removes the
        // email tag.
        assertTrue(tags().has("email"));
        click(profile, R.id.button_log_out);
        // The login screen starts asynchronously, so the test waits until one is queued before
        // taking it.
        waitUntil(() -> shadowOf(profile).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Bearer ", SharedPrefManager.getInstance().getAuthorizationHeader());
        assertFalse(tags().has("email"));
    }
}
