/*
 * Runs sign-up end to end: owners through SignUpActivity and agents through SubscribeActivity,
 * where a branch is either picked from the server's list or created on AddBranchActivity with
 * opening times, postcode areas, subscription model, logo and card. The helpers chain screens by
 * clicking, following the started activity and returning its result to the caller, so each helper
 * must run on the screen the previous one left open. After submitting, tests check the server
 * directly with requests for the profile and the branch list, and read the stored card token from
 * the backend. Stripe's static test switch is reset after each test.
 */
package com.belvedex.zeus.activity.onboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvedex.zeus.Harness;
import com.belvedex.zeus.R;
import com.belvedex.zeus.activity.other.AreaCodesActivity;
import com.belvedex.zeus.activity.other.PaymentDetailsActivity;
import com.belvedex.zeus.activity.other.SubscriptionModelActivity;
import com.belvedex.zeus.FileImageDecoder;
import com.belvedex.zeus.PlacedGeocoder;
import com.belvedex.zeus.manager.SharedPrefManager;
import com.belvedex.zeus.model.event.AgentProfileSuccessEvent;
import com.belvedex.zeus.model.event.AgentUnapprovedEvent;
import com.belvedex.zeus.model.event.BranchListSuccessEvent;
import com.belvedex.zeus.model.other.Agent;
import com.belvedex.zeus.model.request.BranchListRequest;
import com.belvedex.zeus.model.request.Request;
import com.stripe.android.Stripe;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class OnboardingTest extends Harness {

    @After
    public void declineCards() {
        Stripe.issueTokensForTests(false);
    }

    /**
     * Starts at login and picks the role icon before Sign Up; form is the screen that role leads
     * to.
     */
    private <T extends Activity> T signUpFrom(int roleIcon, Class<T> form) {
        LoginActivity login = open(LoginActivity.class, LoginActivity.newIntent(app));
        click(login, roleIcon);
        click(login, R.id.button_sign_up);
        return follow(login, form);
    }

    private SignUpActivity ownerForm(String email) {
        SignUpActivity signUp = signUpFrom(R.id.image_owner, SignUpActivity.class);
        type(signUp, R.id.edit_first_name, "Nora");
        type(signUp, R.id.edit_last_name, "Quill");
        type(signUp, R.id.edit_email, email);
        type(signUp, R.id.edit_mobile, "07700900123");
        type(signUp, R.id.edit_password, PASSWORD);
        type(signUp, R.id.edit_retype_password, PASSWORD);
        return signUp;
    }

    /** Fills in the agent's details on the Subscribe screen. */
    private void fill(SubscribeActivity form, String firstName, String lastName, String email, String mobile) {
        type(form, R.id.edit_first_name, firstName);
        type(form, R.id.edit_last_name, lastName);
        type(form, R.id.edit_email, email);
        type(form, R.id.edit_password, PASSWORD);
        type(form, R.id.edit_retype_password, PASSWORD);
        type(form, R.id.edit_mobile, mobile);
    }

    /** Fills in the agent's details on the Subscribe screen, whose branch is chosen, and sends them. */
    private void subscribe(SubscribeActivity form, String firstName, String lastName, String email, String mobile) {
        fill(form, firstName, lastName, email, mobile);
        click(form, R.id.button_submit);
        // Waits for the success view, which shows only once the server has accepted the
        // subscription.
        waitUntil(() -> form.findViewById(R.id.view_subscribe_success).getVisibility() == View.VISIBLE);
    }

    /**
     * From the Subscribe screen's branch list, opens Add Branch and fills in what it needs: the
     * branch covers N1 for sales and rentals and opens on Mondays.
     */
    private AddBranchActivity addBranch(SubscribeActivity subscribe, String name, String domain) {
        // The branch field takes the finger and the keyboard comes up with the list of branches.
        click(subscribe, R.id.edit_branch_name);
        // Tells the screen the keyboard is up, as described above, before the add-branch button is
        // clicked.
        subscribe.onVisibilityChanged(true);
        click(subscribe, R.id.button_add_branch);
        AddBranchActivity addBranch = follow(subscribe, AddBranchActivity.class);
        type(addBranch, R.id.edit_branch_name, name);
        type(addBranch, R.id.edit_email, "office@" + domain);
        type(addBranch, R.id.edit_contact_number, "02079460111");
        type(addBranch, R.id.edit_address, "2 Canal Yard, London N1 8QQ");
        type(addBranch, R.id.edit_website, "https://" + domain);
        // Monday gets the hours that the master's profile later reads back as 09:00-17:00.
        openDay(addBranch, R.id.text_opening_times, R.id.button_add_monday);

        click(addBranch, R.id.text_postcode_areas);
        AreaCodesActivity areas = follow(addBranch, AreaCodesActivity.class);
        chooseArea(areas, "N1");
        returnResult(addBranch, areas);

        click(addBranch, R.id.text_subscription_model);
        SubscriptionModelActivity model = follow(addBranch, SubscriptionModelActivity.class);
        // Both is checked here; the master's profile later reports a subscription type of 3.
        click(model, R.id.checkbox_both);
        click(model, R.id.button_save);
        returnResult(addBranch, model);
        return addBranch;
    }

    /** Taps Done on Add Branch and brings the branch back to the Subscribe screen, once the address is found. */
    private void branchAdded(SubscribeActivity subscribe, AddBranchActivity addBranch) {
        click(addBranch, R.id.button_done);
        // Done finishes Add Branch only after the address is found, so the test waits for
        // finishing before returning its result.
        waitUntil(addBranch::isFinishing);
        returnResult(subscribe, addBranch);
        // Reports the keyboard closed again, matching the open call made in addBranch.
        subscribe.onVisibilityChanged(false);
    }

    /** Types in the branch field and picks the one branch the list then shows. */
    private void pickBranch(SubscribeActivity form, String name) {
        click(form, R.id.edit_branch_name);
        form.onVisibilityChanged(true);
        type(form, R.id.edit_branch_name, name);
        ViewGroup branches = form.findViewById(R.id.recycler_branch);
        // The search answers asynchronously; exactly one row is required so the tap picks the
        // intended branch.
        waitUntil(() -> branches.getChildCount() == 1);
        tap(branches.getChildAt(0));
        form.onVisibilityChanged(false);
    }

    @Test
    public void ownerSignsUpAndThenSignsIn() {
        SignUpActivity signUp = ownerForm("nora@example.com");
        click(signUp, R.id.button_submit);
        waitUntil(() -> signUp.findViewById(R.id.view_sign_up_success).getVisibility() == View.VISIBLE);
        click(signUp, R.id.button_exit);
        // Exit finishes the screen; the new owner can then sign in and the session records the
        // owner role.
        assertTrue(signUp.isFinishing());
        signIn("nora@example.com");
        assertTrue(SharedPrefManager.getInstance().isOwner());
    }

    @Test
    public void aBadEmailIsToldAndNothingIsSent() {
        // The email has no @, so it is refused before any request is made.
        SignUpActivity signUp = ownerForm("nora.example.com");
        click(signUp, R.id.button_submit);
        assertEquals(app.getString(R.string.toast_email_not_valid), ShadowToast.getTextOfLatestToast());
        // The loading view is checked only after queued main-loop work has run twice, so a request
        // started late would still show up.
        idle();
        idle();
        assertEquals(View.GONE, signUp.findViewById(R.id.view_loading).getVisibility());
    }

    @Test
    @Config(shadows = {PlacedGeocoder.class, FileImageDecoder.class})
    public void agentSignsUpWithANewBranchAnotherJoinsItAndBothWaitForApproval() throws Exception {
        // Card tokens are approved from the start, since this test enters the card only once.
        Stripe.issueTokensForTests(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Placed before Done, when the branch address is looked up.
        PlacedGeocoder.place(51.5363, -0.1053);

        SubscribeActivity subscribe = signUpFrom(R.id.image_agent, SubscribeActivity.class);
        AddBranchActivity addBranch = addBranch(subscribe, "Quill & Co", "quill.example");
        click(addBranch, R.id.button_change);
        pickLogo(addBranch);

        click(addBranch, R.id.text_payment_details);
        PaymentDetailsActivity card = follow(addBranch, PaymentDetailsActivity.class);
        typeCard(card);
        click(card, R.id.button_done);
        waitUntil(card::isFinishing);
        returnResult(addBranch, card);
        // After the token comes back only the card's last four digits are shown.
        assertEquals("**** **** **** 4242", ((TextView) addBranch.findViewById(R.id.text_payment_details)).getText().toString());

        branchAdded(subscribe, addBranch);
        // The first agent subscribes with the new branch and so becomes its master.
        subscribe(subscribe, "Quentin", "Quill", "quentin@quill.example", "07700900456");
        click(subscribe, R.id.button_exit);
        assertTrue(subscribe.isFinishing());

        // A second agent picks that branch from the list and joins it.
        SubscribeActivity join = signUpFrom(R.id.image_agent, SubscribeActivity.class);
        // Searching Quill must find only the branch made above.
        pickBranch(join, "Quill");
        subscribe(join, "Rosa", "Reed", "rosa@quill.example", "07700900789");

        // The card's token reached POST agent; the agent waits for approval, then reads the branch back.
        assertEquals(shadowOf(card).getResultIntent().getStringExtra("StripeToken"), backend.cardToken("quentin@quill.example"));
        signIn("quentin@quill.example");
        // Until the backend approves the agent, the profile request ends in the unapproved event.
        send("AgentProfileRequest", new Request(true));
        await(AgentUnapprovedEvent.class);
        backend.approveAgent("quentin@quill.example");
        signIn("quentin@quill.example");
        send("AgentProfileRequest", new Request(true));
        Agent agent = await(AgentProfileSuccessEvent.class).getResponse().getAgent();
        assertEquals("Quill & Co", agent.getBranchName());
        assertEquals(Collections.singletonList("N1"), agent.getPostcodesCoverage());
        assertEquals(3, agent.getBranchSubscriptionType());
        assertEquals("09:00-17:00", agent.getOpeningTimes().get("Monday"));
        assertTrue(agent.getBranchLogoUrl().startsWith(backend.url()));
        assertTrue(agent.isBranchMaster());

        backend.approveAgent("rosa@quill.example");
        signIn("rosa@quill.example");
        // Counted before the request because the master's profile event above is already recorded.
        int profiles = count(AgentProfileSuccessEvent.class);
        send("AgentProfileRequest", new Request(true));
        waitUntil(() -> count(AgentProfileSuccessEvent.class) > profiles);
        Agent joined = last(AgentProfileSuccessEvent.class).getResponse().getAgent();
        assertEquals("Quill & Co", joined.getBranchName());
        assertFalse(joined.isBranchMaster());
        int lists = count(BranchListSuccessEvent.class);
        send("BranchListRequest", new BranchListRequest(false, "Quill"));
        waitUntil(() -> count(BranchListSuccessEvent.class) > lists);
        // The joining agent made no branch of its own, so the search still finds exactly one.
        assertEquals(1, last(BranchListSuccessEvent.class).getResponse().getBranches().size());
    }

    @Test
    @Config(shadows = PlacedGeocoder.class)
    public void anAgentWhoAddsABranchThenPicksAnotherJoinsTheOneLastPicked() {
        // Creates the server branch named Yew Tree Homes that is picked later.
        signUpAgent("yara@yew.example", "Yew Tree Homes", true);
        PlacedGeocoder.place(51.5363, -0.1053);
        SubscribeActivity subscribe = signUpFrom(R.id.image_agent, SubscribeActivity.class);
        branchAdded(subscribe, addBranch(subscribe, "Quill & Co", "quill.example"));

        // Cleared, the branch is no longer chosen: the form cannot be sent.
        fill(subscribe, "Yves", "Yarrow", "yves@yew.example", "07700900321");
        // With branch and details filled in, Submit is clickable.
        assertTrue(subscribe.findViewById(R.id.button_submit).isClickable());
        click(subscribe, R.id.edit_branch_name);
        click(subscribe, R.id.button_clear);
        assertFalse(subscribe.findViewById(R.id.button_submit).isClickable());

        // The added branch is picked again, then one of the server's: the one picked last is sent.
        pickBranch(subscribe, "Quill");
        // Picking the server's Yew branch replaces the locally added Quill & Co as the branch to
        // send.
        pickBranch(subscribe, "Yew");
        subscribe(subscribe, "Yves", "Yarrow", "yves@yew.example", "07700900321");
        int lists = count(BranchListSuccessEvent.class);
        send("BranchListRequest", new BranchListRequest(false, "Quill"));
        waitUntil(() -> count(BranchListSuccessEvent.class) > lists);
        // No branch named Quill reached the server, so the added branch was never sent.
        assertEquals(0, last(BranchListSuccessEvent.class).getResponse().getBranches().size());
    }

    @Test
    public void forgottenPasswordSendsTheResetLink() {
        signUpOwner("ida@example.com");
        LoginActivity login = open(LoginActivity.class, LoginActivity.newIntent(app));
        click(login, R.id.button_forgot_password);
        ForgotPasswordActivity forgot = follow(login, ForgotPasswordActivity.class);
        type(forgot, R.id.edit_email, "ida@example.com");
        click(forgot, R.id.button_send);
        // The reset view appears once the server has accepted the email.
        waitUntil(() -> forgot.findViewById(R.id.view_password_reset).getVisibility() == View.VISIBLE);
        click(forgot, R.id.button_done);
        assertTrue(forgot.isFinishing());
    }
}
