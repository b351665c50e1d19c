/*
 * Drives the agent's profile screens against the test backend: each test signs up and signs in an
 * agent, reaches ProfileActivity through the home menu or directly, then taps, types and follows
 * the activities it starts before checking what the screens show and what the server returns
 * afterwards. Waits are driven by awaiting or counting event classes posted as requests complete,
 * so a test often records a count before an action and then waits for it to grow. Stripe's test
 * token switch is static state shared by all tests, so it is set back to declining after every
 * test.
 */
package com.belvedex.zeus.activity.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvedex.zeus.Harness;
import com.belvedex.zeus.R;
import com.belvedex.zeus.activity.onboard.LoginActivity;
import com.belvedex.zeus.activity.other.AreaCodesActivity;
import com.belvedex.zeus.activity.other.PaymentDetailsActivity;
import com.belvedex.zeus.PlacedGeocoder;
import com.belvedex.zeus.manager.SharedPrefManager;
import com.belvedex.zeus.model.event.AgentEditProfileSuccessEvent;
import com.belvedex.zeus.model.event.AgentProfileSuccessEvent;
import com.belvedex.zeus.model.event.AgentSubscribeSuccessEvent;
import com.belvedex.zeus.model.event.AreaCodesSuccessEvent;
import com.belvedex.zeus.model.event.BranchListSuccessEvent;
import com.belvedex.zeus.model.event.DeleteBranchSuccessEvent;
import com.belvedex.zeus.model.event.GooglePlacesSearchSuccessEvent;
import com.belvedex.zeus.model.event.InviteAgentSuccessEvent;
import com.belvedex.zeus.model.event.TokenFailureEvent;
import com.belvedex.zeus.model.other.Agent;
import com.belvedex.zeus.model.request.AgentSubscribeRequest;
import com.belvedex.zeus.model.request.BranchListRequest;
import com.belvedex.zeus.model.request.TokenRequest;
import com.stripe.android.Stripe;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

/** The agent's profile and branch, the branch's agents and its subscription. */
@Config(shadows = PlacedGeocoder.class)
public class BranchProfileTest extends Harness {

    /**
     * Runs after each test, passed or failed, so the card test turning token approval on cannot
     * carry over into the next test.
     */
    @After
    public void declineCardsAgain() {
        Stripe.issueTokensForTests(false);
    }

    /** An approved master agent of a new branch, signed in, on the profile opened from home. */
    private ProfileActivity profile(String email, String branchName) {
        // Placed before anything opens, since location lookups on these screens go through the
        // PlacedGeocoder shadow configured on this class.
        PlacedGeocoder.place(51.5392, -0.1030);
        // Sign-up comes before sign-in: the agent and its branch must exist on the backend for the
        // sign-in to succeed.
        signUpAgent(email, branchName, true);
        signIn(email);
        HomeActivity home = open(HomeActivity.class, HomeActivity.newIntent(app, false));
        // Waiting for the profile load that home starts means the menu click below lands on a
        // loaded home, unlike the test further down that opens the profile before any answer
        // arrives.
        await(AgentProfileSuccessEvent.class);
        shadowOf(home).clickMenuItem(R.id.menu_profile);
        // follow takes the activity that home started, so the menu click must come first.
        return follow(home, ProfileActivity.class);
    }

    /**
     * Works on the newest alert dialog, so the caller must have opened the add-agent dialog just
     * before; the positive button sends whatever text was typed, valid or not.
     */
    private void addAgentInDialog(String email) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edit_email)).setText(email);
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void theMasterAgentChangesTheBranchProfile() throws Exception {
        ProfileActivity profile = profile("mara@marlow.example", "Marlow Estates");
        // A branch without a website, as a server may send it: with none at all.
        ReflectionHelpers.setField(ReflectionHelpers.getField(profile, "agent"), "branchWebsite", null);
        assertEquals("Marlow Estates", text(profile, R.id.text_title));
        await(GooglePlacesSearchSuccessEvent.class);
        // Read only after the places search event, since the reviews row is filled from that
        // answer.
        assertEquals("0.0 on Google reviews", text(profile, R.id.text_reviews));
        click(profile, R.id.layout_reviews);
        // Only the prefix of the place id is compared because the rest of the id is made by the
        // backend.
        assertTrue(shadowOf(profile).getNextStartedActivity().getDataString().contains("placeid=branch-"));
        type(profile, R.id.text_website, "https://marlow.example");
        // Changing the website alone makes Save clickable, even though the website started as null
        // rather than as text.
        assertTrue(profile.findViewById(R.id.button_save).isClickable());

        // Granted before Change is tapped so the logo pick is not held up by permission requests.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(profile, R.id.button_change);
        pickLogo(profile);

        type(profile, R.id.edit_mobile, "07700900999");

        // Adds Tuesday's hours, which the saved agent below reads back as 09:00-17:00.
        openDay(profile, R.id.text_opening_times, R.id.button_add_tuesday);

        click(profile, R.id.text_change_postcodes);
        AreaCodesActivity areas = follow(profile, AreaCodesActivity.class);
        // The select-all switch is toggled before N1 is chosen; the saved agent then has N1 alone
        // in its coverage and getLondonAllPostcodes of 0.
        click(areas, R.id.switch_select_all);
        chooseArea(areas, "N1");
        returnResult(profile, areas);

        // Counted before saving because opening the profile already produced a load event; waiting
        // for the count to grow makes the checks below read the reload after the edit, not the
        // earlier load.
        int loads = count(AgentProfileSuccessEvent.class);
        click(profile, R.id.button_save);
        await(AgentEditProfileSuccessEvent.class);
        waitUntil(() -> count(AgentProfileSuccessEvent.class) > loads);
        assertEquals("Your profile has been updated.", ShadowToast.getTextOfLatestToast());
        assertEquals("07700900999", text(profile, R.id.edit_mobile));
        assertEquals("https://marlow.example", text(profile, R.id.text_website));
        // last gives the newest profile event, the reload after the save, so these values come
        // from the server rather than from the form.
        Agent saved = last(AgentProfileSuccessEvent.class).getResponse().getAgent();
        assertEquals("https://marlow.example", saved.getBranchWebsite());
        assertEquals("09:00-17:00", saved.getOpeningTimes().get("Tuesday"));
        assertEquals(Collections.singletonList("N1"), saved.getPostcodesCoverage());
        assertEquals(0, saved.getLondonAllPostcodes());
        // The logo URL points at the test backend, showing the picked image was uploaded with the
        // save.
        assertTrue(saved.getBranchLogoUrl().startsWith(backend.url()));
    }

    /** The input row is bound again as the list changes; each letter typed still asks the server once. */
    @Test
    public void eachLetterOfAPostcodeAreaAsksTheServerOnce() {
        ProfileActivity profile = profile("una@upton.example", "Upton Homes");
        click(profile, R.id.text_change_postcodes);
        AreaCodesActivity areas = follow(profile, AreaCodesActivity.class);
        // The select-all switch and the first-time view are tapped so the area input row is
        // showing before anything is typed.
        click(areas, R.id.switch_select_all);
        click(areas, R.id.view_first_time);
        settle();
        // Counted after settle so requests made while the screen opened are left out; one letter
        // must add exactly one answer even though the row is bound again.
        int asked = count(AreaCodesSuccessEvent.class);
        type(areas, R.id.edit_area_code, "N");
        settle();
        assertEquals(asked + 1, count(AreaCodesSuccessEvent.class));
    }

    @Test
    public void anAgentWhoJoinedABranchSeesItsProfileReadOnly() {
        signUpAgent("nell@nettle.example", "Nettle Lane Homes", true);
        send("BranchListRequest", new BranchListRequest(false, "Nettle Lane Homes"));
        AgentSubscribeRequest join = new AgentSubscribeRequest(false);
        join.setFirstName("Noel");
        join.setLastName("Agent");
        join.setEmail("noel@nettle.example");
        join.setMobileNumber("07700900003");
        join.setPassword(PASSWORD);
        join.setBranchId(await(BranchListSuccessEvent.class).getResponse().getBranches().get(0).getBranchId());
        send("AgentSubscribeRequest", join);
        // The count of 2 includes the event from the master's own sign-up above, so this waits for
        // the join's answer.
        waitUntil(() -> count(AgentSubscribeSuccessEvent.class) == 2);
        backend.approveAgent("noel@nettle.example");
        signIn("noel@nettle.example");
        PlacedGeocoder.place(51.5392, -0.1030);

        // createIntent gets null here, yet the profile still loads through its own request, which
        // is awaited next.
        ProfileActivity profile = open(ProfileActivity.class, ProfileActivity.createIntent(app, null));
        await(AgentProfileSuccessEvent.class);
        assertEquals("Nettle Lane Homes", text(profile, R.id.text_title));
        // For an agent who is not the master the logo button is hidden but keeps its space, while
        // the management rows are removed from the layout.
        assertEquals(View.INVISIBLE, profile.findViewById(R.id.button_change).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.text_manage_agents).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.text_subscription).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.text_change_postcodes).getVisibility());
        click(profile, R.id.text_opening_times);
        // Opening times start no screen for an agent who is not the master.
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void theProfileOpenedBeforeHomeHasItOpensNothingUntilItIsLoaded() {
        PlacedGeocoder.place(51.5392, -0.1030);
        signUpAgent("tess@teasel.example", "Teasel Homes", true);
        signIn("tess@teasel.example");
        HomeActivity home = open(HomeActivity.class, HomeActivity.newIntent(app, false));
        shadowOf(home).clickMenuItem(R.id.menu_profile);
        ProfileActivity profile = follow(home, ProfileActivity.class);
        // Tapped before any answer has come in: a click each main-loop turn, as ButterKnife lets through.
        for (int row : new int[] {R.id.text_opening_times, R.id.text_change_postcodes, R.id.text_subscription}) {
            profile.findViewById(row).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // None of the three taps started a screen while the profile was still unloaded.
        assertNull(shadowOf(profile).getNextStartedActivity());
        // The title is set once the load arrives, which marks that the rows may now open screens.
        waitUntil(() -> text(profile, R.id.text_title).equals("Teasel Homes"));
        click(profile, R.id.text_subscription);
        // The branch name is shown with a leading space, so the expected text keeps it.
        assertEquals(" Teasel Homes", text(follow(profile, ProfileSubscriptionActivity.class), R.id.text_branch_name));
    }

    @Test
    public void theMasterInvitesAnAgentByEmail() {
        ProfileActivity profile = profile("ivo@ivy.example", "Ivy Court Lettings");
        click(profile, R.id.text_manage_agents);
        ProfileManageAgentsActivity agents = follow(profile, ProfileManageAgentsActivity.class);
        ViewGroup list = agents.findViewById(R.id.recycler_agents);
        // Before any invitation the list holds only the master.
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("ivo@ivy.example", ((TextView) list.getChildAt(0).findViewById(R.id.text_email)).getText().toString());

        click(agents, R.id.button_add);
        // An address with no dot after the @ is refused on the device: a toast appears and no
        // service is started, so nothing reaches the server.
        addAgentInDialog("iris@ivy");
        assertEquals(app.getString(R.string.toast_email_not_valid), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedService());

        click(agents, R.id.button_add);
        addAgentInDialog("iris@ivy.example");
        await(InviteAgentSuccessEvent.class);
        assertEquals("The invitation has been sent.", ShadowToast.getTextOfLatestToast());
        // The progress view is hidden again once the invitation answer comes back.
        assertEquals(View.GONE, agents.findViewById(R.id.view_progress).getVisibility());
    }

    @Test
    public void theMasterPaysByCardThenDeletesTheAccount() {
        ProfileActivity profile = profile("pia@pike.example", "Pike Street Agents");
        click(profile, R.id.text_subscription);
        ProfileSubscriptionActivity subscription = follow(profile, ProfileSubscriptionActivity.class);
        assertEquals(" Pike Street Agents", text(subscription, R.id.text_branch_name));
        assertEquals(app.getString(R.string.text_subscription_model_both), text(subscription, R.id.text_subscription_model));

        click(subscription, R.id.text_payment_details);
        PaymentDetailsActivity card = follow(subscription, PaymentDetailsActivity.class);
        typeCard(card);
        click(card, R.id.button_done);
        // The first Done is made while Stripe is still declining tokens, the state restored after
        // each test.
        assertEquals("Your card was declined.", ShadowToast.getTextOfLatestToast());
        // Turned on only now so the same card screen retries and succeeds.
        Stripe.issueTokensForTests(true);
        click(card, R.id.button_done);
        await(AgentEditProfileSuccessEvent.class);
        // The card screen finishes itself only after the profile edit carrying the token succeeds.
        waitUntil(card::isFinishing);
        returnResult(subscription, card);
        // The token handed back under StripeToken is the same one the backend stored for this
        // agent.
        assertEquals(shadowOf(card).getResultIntent().getStringExtra("StripeToken"), backend.cardToken("pia@pike.example"));
        assertTrue(backend.cardToken("pia@pike.example").startsWith("tok_"));

        click(subscription, R.id.button_delete_account);
        // The delete confirmation is the latest dialog; its positive button confirms the deletion.
        tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        await(DeleteBranchSuccessEvent.class);
        assertEquals(LoginActivity.class.getName(), shadowOf(subscription).getNextStartedActivity().getComponent().getClassName());
        // The authorization header is left as the bare prefix, with no token after it.
        assertEquals("Bearer ", SharedPrefManager.getInstance().getAuthorizationHeader());
        // Asking for a token with the old credentials now fails, showing the account was removed
        // on the server.
        send("TokenRequest", new TokenRequest(false, "pia@pike.example", PASSWORD));
        await(TokenFailureEvent.class);
    }
}
