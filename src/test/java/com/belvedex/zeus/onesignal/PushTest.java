/*
 * Checks how the app handles OneSignal pushes, using the Harness helpers. A received push,
 * whatever its payload, makes the agent home fetch the list it is showing again: first the
 * new-valuations list, then the valued list once that tab is tapped. An opened push leads to
 * LoginActivity while no one is signed in. After sign-in, the matching home screen opens the
 * pushed property or valuation, and the stored id reads 0 again. Payloads without a usable id
 * store nothing.
 */
package com.belvedex.zeus.onesignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvedex.zeus.Harness;
import com.belvedex.zeus.R;
import com.belvedex.zeus.activity.agent.HomeActivity;
import com.belvedex.zeus.activity.agent.PropertyProfileActivity;
import com.belvedex.zeus.activity.onboard.LoginActivity;
import com.belvedex.zeus.activity.owner.ReleaseContractActivity;
import com.belvedex.zeus.manager.SharedPrefManager;
import com.belvedex.zeus.model.event.GetAgentValuationsNewSuccessEvent;
import com.belvedex.zeus.model.event.GetAgentValuationsSuccessEvent;
import com.belvedex.zeus.model.other.Property;
import com.belvedex.zeus.model.other.Valuation;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Test;

public class PushTest extends Harness {

    private static JSONObject data(String json) throws Exception {
        return new JSONObject(json);
    }

    @Test
    public void aPushReceivedOnTheAgentHomeFetchesItsListAgain() throws Exception {
        signUpAgent("pat@larkspur.example", "Larkspur Sales", true);
        signIn("pat@larkspur.example");
        HomeActivity home = open(HomeActivity.class, HomeActivity.newIntent(app, false));
        await(GetAgentValuationsNewSuccessEvent.class);

        // Counting before the push means the wait below ends only on a fetch that came after the
        // push, not on the one made when the screen opened.
        int newLists = count(GetAgentValuationsNewSuccessEvent.class);
        OneSignal.receiveNotification(data("{\"action\":\"owner-new-property\",\"property_id\":1}"));
        waitUntil(() -> count(GetAgentValuationsNewSuccessEvent.class) > newLists);

        tap(home.findViewById(R.id.text_valued));
        await(GetAgentValuationsSuccessEvent.class);
        int valuedLists = count(GetAgentValuationsSuccessEvent.class);
        // The empty payload shows that the refresh does not depend on the push's action or ids.
        OneSignal.receiveNotification(data("{}"));
        waitUntil(() -> count(GetAgentValuationsSuccessEvent.class) > valuedLists);
    }

    @Test
    public void anOpenedPushOpensItsPropertyOrValuationAfterSignIn() throws Exception {
        OneSignal.openNotification(data("{\"action\":\"owner-new-property\",\"property_id\":42}"));
        // No one is signed in at this point, so the push is expected to lead to LoginActivity
        // while keeping its property id until a home screen opens.
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), launched.getComponent().getClassName());

        signUpAgent("quin@larkspur.example", "Larkspur Quarter", true);
        signIn("quin@larkspur.example");
        HomeActivity agentHome = open(HomeActivity.class, HomeActivity.newIntent(app, false));
        Intent property = shadowOf(agentHome).getNextStartedActivity();
        assertEquals(PropertyProfileActivity.class.getName(), property.getComponent().getClassName());
        assertEquals(42, ((Property) property.getParcelableExtra("Property")).getPropertyId());
        // Reading 0 here shows that the stored property id was cleared when the home screen opened
        // the profile.
        assertEquals(0, SharedPrefManager.getInstance().getNotificationPropertyId());

        // This push is opened while the agent is still signed in, and its action is written with
        // capitals, yet it is the owner's home, after the next sign-in, that opens the valuation.
        OneSignal.openNotification(data("{\"action\":\"Agent-Edit-Valuation\",\"valuation_id\":7}"));
        signUpOwner("vera@example.com");
        signIn("vera@example.com");
        com.belvedex.zeus.activity.owner.HomeActivity ownerHome = open(com.belvedex.zeus.activity.owner.HomeActivity.class,
                com.belvedex.zeus.activity.owner.HomeActivity.createIntent(app));
        Intent valuation = shadowOf(ownerHome).getNextStartedActivity();
        assertEquals(ReleaseContractActivity.class.getName(), valuation.getComponent().getClassName());
        assertEquals(7, ((Valuation) valuation.getParcelableExtra("Valuation")).getId());
        assertEquals(0, SharedPrefManager.getInstance().getNotificationValuationId());
    }

    @Test
    public void aPushWithoutTheIdsItNeedsStoresNothing() throws Exception {
        // Each push lacks what it needs: no property_id, a valuation_id that is text, no action,
        // and no payload at all. None of them may throw or leave an id stored.
        OneSignal.openNotification(data("{\"action\":\"owner-new-property\"}"));
        OneSignal.openNotification(data("{\"action\":\"agent-new-valuation\",\"valuation_id\":\"seven\"}"));
        OneSignal.openNotification(data("{\"property_id\":3}"));
        OneSignal.openNotification(null);
        assertEquals(0, SharedPrefManager.getInstance().getNotificationPropertyId());
        assertTrue(SharedPrefManager.getInstance().getNotificationValuationId() == 0);
    }
}
