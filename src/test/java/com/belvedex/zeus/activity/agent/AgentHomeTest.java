/*
 * Drives the agent home screen end to end against the backend. offer creates an approved agent,
 * its branch and an owner who sends properties to that branch, then leaves the agent signed in.
 * Tests switch accounts with signIn to act as owner or agent, and send requests straight through
 * ApiService where the owner's side or a valuation is not under test. The screen is checked
 * through its lists, maps, swipe layout and dialogs, with list and waitUntil turning the app until
 * it shows what the server answered.
 */
package com.belvedex.zeus.activity.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belvedex.zeus.Harness;
import com.belvedex.zeus.R;
import com.belvedex.zeus.model.event.BranchListSuccessEvent;
import com.belvedex.zeus.model.event.DeletePropertySuccessEvent;
import com.belvedex.zeus.model.event.DeleteValuationSuccessEvent;
import com.belvedex.zeus.model.event.EditValuationSuccessEvent;
import com.belvedex.zeus.model.event.GetAgentValuationsNewSuccessEvent;
import com.belvedex.zeus.model.event.GetPropertyFailureEvent;
import com.belvedex.zeus.model.event.GetPropertySuccessEvent;
import com.belvedex.zeus.model.event.GetValuationSuccessEvent;
import com.belvedex.zeus.model.event.ReleaseValuationSuccessEvent;
import com.belvedex.zeus.model.event.StorePropertySuccessEvent;
import com.belvedex.zeus.model.event.SubmitValuationFailureEvent;
import com.belvedex.zeus.model.event.SubmitValuationSuccessEvent;
import com.belvedex.zeus.model.other.Property;
import com.belvedex.zeus.model.other.Valuation;
import com.belvedex.zeus.model.request.BranchListRequest;
import com.belvedex.zeus.model.request.DeletePropertyRequest;
import com.belvedex.zeus.model.request.GetValuationRequest;
import com.belvedex.zeus.model.request.ReleaseValuationRequest;
import com.belvedex.zeus.model.request.StorePropertyRequest;
import com.belvedex.zeus.model.request.SubmitValuationRequest;
import com.belvedex.zeus.retrofit.ApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.onesignal.OneSignal;

import okhttp3.OkHttpClient;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The agent's home: new requests (list and maps), valuing a property, and the valued list. */
public class AgentHomeTest extends Harness {

    /**
     * Set by offer from the branch list answer and read by sendProperty, so offer must run before
     * any property is sent.
     */
    private int branchId;
    /**
     * Read by sendProperty; a test may change it before offer to send properties with another
     * building type.
     */
    private int buildingType = 2;
    /** Where the owner's wizard placed the properties sent; 0 when it could not place them. */
    private double latitude = 51.53;

    /**
     * Signs up an approved agent with a new branch and an owner who sends one property per
     * address to that branch; the agent is signed in at the end. Returns the properties' ids.
     */
    private List<Long> offer(String agent, String branchName, int type2, String... addresses) {
        // The agent must be approved, or its home screen sends it back to login.
        signUpAgent(agent, branchName, true);
        send("BranchListRequest", new BranchListRequest(false, branchName));
        // Looks the branch up by name and takes the first answer; the backend is reset before each
        // test, so only this test's branch carries the name.
        branchId = await(BranchListSuccessEvent.class).getResponse().getBranches().get(0).getBranchId();
        // The owner's email is the agent's with "owner." in front; the tests use the same form to
        // sign in as that owner.
        signUpOwner("owner." + agent);
        signIn("owner." + agent);
        List<Long> ids = new ArrayList<>();
        // With no addresses nothing is sent and the returned list is empty.
        for (String address : addresses) {
            ids.add(sendProperty(type2, address));
        }
        // Signing back in as the agent makes the later calls act for the agent.
        signIn(agent);
        return ids;
    }

    /** The signed-in owner sends a property to the branch, as the app's wizard does at its end. */
    private long sendProperty(int type2, String address) {
        Property property = new Property();
        property.setType(1);
        property.setType2(type2);
        property.setAddress(address);
        property.setPostcode("N1 7AA");
        property.setBuildingType(buildingType);
        property.setBedrooms(2);
        property.setBathrooms(1);
        property.setCondition(Arrays.asList(4));
        property.setNotes("");
        property.setLat(latitude);
        property.setLng(-0.10);
        property.setFinished(1);
        property.setOfferedToAgencies(Arrays.asList(branchId));
        // Counting before sending makes each call wait for its own success event, so the id
        // returned belongs to this property.
        int before = count(StorePropertySuccessEvent.class);
        send("StorePropertyRequest", new StorePropertyRequest(true, property));
        waitUntil(() -> count(StorePropertySuccessEvent.class) > before);
        return last(StorePropertySuccessEvent.class).getPropertyId();
    }

    private void value(long propertyId, long suggestedValue) {
        // Only the suggested value is set; every other field keeps whatever the Valuation
        // constructor gives it.
        Valuation valuation = new Valuation(propertyId);
        valuation.setSuggestedValue(suggestedValue);
        int before = count(SubmitValuationSuccessEvent.class);
        send("SubmitValuationRequest", new SubmitValuationRequest(true, valuation));
        waitUntil(() -> count(SubmitValuationSuccessEvent.class) > before);
    }

    /** The shown tab's list, once it shows that many rows. */
    private RecyclerView list(HomeActivity home, int rows) {
        // The recycler is looked up afresh on every round, since a tab switch may replace it.
        waitUntil(() -> {
            RecyclerView list = home.findViewById(R.id.recycler_property);
            // Both the adapter's count and the number of laid-out children must match, so the rows
            // are bound and drawn before the test reads them. More rows than the screen can lay
            // out would never match.
            return list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() == rows;
        });
        return home.findViewById(R.id.recycler_property);
    }

    private GoogleMap map(Fragment mapFragment) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) mapFragment).getMapAsync(ready -> map[0] = ready);
        // Runs the posted callback; the method returns null if the map was not ready by then.
        idle();
        return map[0];
    }

    /** A pull on the list: what the swipe layout runs once the finger lets go far enough down. */
    private static void pullDown(View swipeLayout) {
        // Reads the swipe layout's private listener field and calls it directly. That starts the
        // same refresh a finished pull would, without the gesture or the spinner.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipeLayout, "mListener").onRefresh();
    }

    private static boolean shown(HomeActivity home, int id) {
        // isShown is false when the view or any of its ancestors is not visible.
        return home.findViewById(id).isShown();
    }

    /** Waits, with the screens held still, until the server has answered every call. */
    private static void answered() throws InterruptedException {
        // Unlike settle, this never turns the main looper, so the answers stay queued on the main
        // thread and the next idle delivers them together.
        OkHttpClient client = (OkHttpClient) ApiClient.getClient().callFactory();
        while (client.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
    }

    private void confirm() {
        // The positive button is tapped through its window like any other view, so the dialog must
        // be showing.
        tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void newRequestsAreListedAndMappedAndOpenTheirProperty() {
        offer("nell@wren-new.example", "Wren New Lets", 1, "3 Wren Street");
        HomeActivity home = open(HomeActivity.class, HomeActivity.newIntent(app, false));
        RecyclerView list = list(home, 1);
        assertEquals("3 Wren Street, N1 7AA", text(list.getChildAt(0), R.id.text_address));
        Fragment newTab = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The small map inside the new requests tab; after the refresh, markers are counted again
        // on the same map object.
        GoogleMap smallMap = map(newTab.getChildFragmentManager().findFragmentById(R.id.map));
        assertEquals(1, smallMap.getMarkers().size());

        // The owner sends a second property; a pull on the list brings it in.
        signIn("owner.nell@wren-new.example");
        sendProperty(1, "8 Lark Mews");
        signIn("nell@wren-new.example");
        // Counting the list answers first makes the wait need the answer to this pull.
        int lists = count(GetAgentValuationsNewSuccessEvent.class);
        pullDown(home.findViewById(R.id.layout_swipe));
        waitUntil(() -> count(GetAgentValuationsNewSuccessEvent.class) > lists);
        list(home, 2);
        // The tab's map follows the refreshed list, going from one marker to two.
        assertEquals(2, smallMap.getMarkers().size());

        tap(home.findViewById(R.id.view_map_area));
        MapActivity mapScreen = follow(home, MapActivity.class);
        GoogleMap map = map(mapScreen.getSupportFragmentManager().findFragmentById(R.id.map));
        assertEquals(2, map.getMarkers().size());
        Marker marker = map.getMarkers().get(0);
        // clickMarker runs the screen's marker listener, which shows the property card with the
        // marker title as its address.
        map.clickMarker(marker);
        assertEquals(View.VISIBLE, mapScreen.findViewById(R.id.view_marker_property).getVisibility());
        String address = text(mapScreen.findViewById(R.id.view_marker_property), R.id.text_address);
        assertEquals(marker.getTitle(), address);

        tap(mapScreen.findViewById(R.id.view_marker_property));
        PropertyProfileActivity page = follow(mapScreen, PropertyProfileActivity.class);
        // The profile page loads the property from the server and shows the same address as the
        // card.
        await(GetPropertySuccessEvent.class);
        assertEquals(address, text(page, R.id.text_address));
    }

    @Test
    public void anAgentValuesASaleThatTheOwnerReadsAndReleases() {
        long propertyId = offer("sam@quill-sales.example", "Quill Sales", 1, "5 Quill Lane").get(0);
        HomeActivity home = open(HomeActivity.class, HomeActivity.newIntent(app, false));
        tap(list(home, 1).getChildAt(0));
        PropertyProfileActivity page = follow(home, PropertyProfileActivity.class);
        await(GetPropertySuccessEvent.class);
        tap(page.findViewById(R.id.button_provide_valuation));
        ValuationActivity form = follow(page, ValuationActivity.class);

        // With the form empty, the submit fails on the suggested value and a toast says so.
        tap(form.findViewById(R.id.button_submit_valuation));
        await(SubmitValuationFailureEvent.class);
        assertEquals("The suggested value must be more than 0.", ShadowToast.getTextOfLatestToast());

        type(form, R.id.edit_suggested_value, "450000");
        type(form, R.id.edit_value_range_from, "430000");
        type(form, R.id.edit_value_range_to, "470000");
        type(form, R.id.edit_sole_agency, "1.5");
        // Ticks the VAT box for the sole agency fee only; the sent valuation shows that flag as 1
        // and the multi-agency one as 0.
        tap(form.findViewById(R.id.image_sole_agency_checkbox));
        type(form, R.id.edit_multi_agency, "2.5");
        type(form, R.id.edit_notes, "Chain free buyers are about.");
        tap(form.findViewById(R.id.button_submit_valuation));
        await(SubmitValuationSuccessEvent.class);
        idle();
        // idle lets the screen show the success view after the event.
        assertEquals(View.VISIBLE, form.findViewById(R.id.view_valuation_success).getVisibility());
        tap(form.findViewById(R.id.button_finished));
        home = follow(form, HomeActivity.class);
        // The valued list has one heading row holding the address in text_time and one valuation
        // row holding the price.
        RecyclerView valued = list(home, 2);
        assertEquals("5 Quill Lane, N1 7AA", text(valued.getChildAt(0), R.id.text_time));
        assertEquals("£450,000.00", text(valued.getChildAt(1), R.id.text_price));

        // The owner reads the valuation as sent, and releases the contract to the agent.
        long valuationId = ((Property) valued.getChildAt(1).findViewById(R.id.view_valuation_area).getTag()).getValuationId();
        signIn("owner.sam@quill-sales.example");
        send("GetValuationRequest", new GetValuationRequest(true, valuationId));
        Valuation sent = await(GetValuationSuccessEvent.class).getValuation();
        // Checks every field the owner reads against what the agent typed on the form.
        assertEquals("450000 430000-470000 1.5+1 2.5+0 Chain free buyers are about.", sent.getSuggestedValue() + " "
                + sent.getValueRangeMin() + "-" + sent.getValueRangeMax() + " " + sent.getSoleAgencyFee() + "+" + sent.getSoleAgencyVatIncluded()
                + " " + sent.getMultyAgencyFee() + "+" + sent.getMultyAgencyVatIncluded() + " " + sent.getNotes());
        send("ReleaseValuationRequest", new ReleaseValuationRequest(true, valuationId));
        await(ReleaseValuationSuccessEvent.class);

        signIn("sam@quill-sales.example");
        home = open(HomeActivity.class, HomeActivity.newIntent(app, true));
        tap(list(home, 2).getChildAt(1).findViewById(R.id.view_valuation_area));
        page = follow(home, PropertyProfileActivity.class);
        // The count must reach 2 because the earlier page load already recorded one; await would
        // return at once.
        waitUntil(() -> count(GetPropertySuccessEvent.class) == 2);
        idle();
        // After the release, the page shows the owner's name and email as given in signUpOwner.
        assertEquals("Olive Owner", text(page, R.id.text_contact_name));
        assertEquals("owner.sam@quill-sales.example", text(page, R.id.text_contact_email));
        tap(page.findViewById(R.id.view_contact_area));
        // Item 1 of the contact dialog starts a dial intent to the phone number the owner gave at
        // sign-up.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:07700900001", call.getDataString());

        // The owner deletes the property while the agent's list still shows it: the page opens on what the list holds.
        signIn("owner.sam@quill-sales.example");
        send("DeletePropertyRequest", new DeletePropertyRequest(true, propertyId));
        await(DeletePropertySuccessEvent.class);
        signIn("sam@quill-sales.example");
        // The list is not refreshed, so it still shows the deleted property.
        tap(list(home, 2).getChildAt(1).findViewById(R.id.view_valuation_area));
        page = follow(home, PropertyProfileActivity.class);
        await(GetPropertyFailureEvent.class);
        idle();
        // After the failed load, the page stops its progress bar and keeps showing the contact
        // details taken from the list's data. The edit button then starts nothing.
        assertEquals(View.GONE, page.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.text_contact_details).getVisibility());
        tap(page.findViewById(R.id.button_edit));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void theMapOpensWhenNoRequestCouldBePlaced() {
        // With latitude 0, the sent property is one the map cannot place.
        latitude = 0;
        offer("una@unplaced.example", "Unplaced Lets", 1, "1 Nowhere Lane");
        HomeActivity home = open(HomeActivity.class, HomeActivity.newIntent(app, false));
        list(home, 1);
        tap(home.findViewById(R.id.view_map_area));
        MapActivity mapScreen = follow(home, MapActivity.class);
        GoogleMap map = map(mapScreen.getSupportFragmentManager().findFragmentById(R.id.map));
        idle();
        // The map screen opens with no markers and does not finish itself.
        assertEquals(0, map.getMarkers().size());
        assertFalse(mapScreen.isFinishing());
    }

    @Test
    public void anAgentEditsARentalValuationAndDeletesIt() {
        // A rental whose building type the server does not know (0).
        buildingType = 0;
        long id = offer("rhea@fenn-lets.example", "Fenn Lets", 2, "9 Fenn Yard").get(0);
        // The valuation exists before the home screen opens, so the first list already shows the
        // heading and the valuation row.
        value(id, 400);
        HomeActivity home = open(HomeActivity.class, HomeActivity.newIntent(app, true));
        tap(list(home, 2).getChildAt(1).findViewById(R.id.view_valuation_area));
        PropertyProfileActivity page = follow(home, PropertyProfileActivity.class);
        await(GetPropertySuccessEvent.class);
        // Even with building type 0, the page shows "Residential".
        assertEquals("Residential", text(page, R.id.text_type));
        tap(page.findViewById(R.id.button_edit));
        ValuationActivity form = follow(page, ValuationActivity.class);
        // The form opens filled with the saved suggested value.
        assertEquals("400", text(form, R.id.edit_suggested_value));

        type(form, R.id.edit_suggested_value, "500");
        // The expected figures match 500 × 52 = 26,000 a year and 26,000 / 12 ≈ 2,166.67 a month.
        assertEquals("£2,166.67", text(form, R.id.text_monthly_rent));
        assertEquals("£26,000.00", text(form, R.id.text_annual_rent));
        type(form, R.id.edit_sole_agency, "8");
        type(form, R.id.edit_letting_only, "200");
        // The letting-only and multi-agency VAT boxes are ticked, so those flags come back as 1
        // and the other two as 0.
        tap(form.findViewById(R.id.image_letting_only_checkbox));
        type(form, R.id.edit_multi_agency, "12");
        tap(form.findViewById(R.id.image_multi_agency_checkbox));
        type(form, R.id.edit_letting_management, "300");
        tap(form.findViewById(R.id.button_submit_valuation));
        // A valuation that already exists is saved through the edit call, not a new submit.
        await(EditValuationSuccessEvent.class);
        tap(form.findViewById(R.id.button_finished));
        home = follow(form, HomeActivity.class);
        tap(list(home, 2).getChildAt(1).findViewById(R.id.view_valuation_area));
        page = follow(home, PropertyProfileActivity.class);
        waitUntil(() -> count(GetPropertySuccessEvent.class) == 2);
        Valuation saved = last(GetPropertySuccessEvent.class).getValuation();
        // The sole and multi-agency fees come back as decimals ("8.0", "12.0"), while the fixed
        // fees stay whole numbers.
        assertEquals("500 8.0+0 200+1 12.0+1 300+0", saved.getSuggestedValue() + " " + saved.getSoleAgencyFee() + "+" + saved.getSoleAgencyVatIncluded()
                + " " + saved.getLettingFixedFee() + "+" + saved.getLettingFixedFeeVatIncluded() + " " + saved.getMultyAgencyFee() + "+"
                + saved.getMultyAgencyVatIncluded() + " " + saved.getLettingManagementFixedFee() + "+" + saved.getLettingManagementVatIncluded());

        tap(page.findViewById(R.id.button_delete));
        // Deleting asks for confirmation first; confirm presses the dialog's positive button.
        confirm();
        await(DeleteValuationSuccessEvent.class);
        // After the delete, the page starts the home screen, where the property is a new request
        // again.
        home = follow(page, HomeActivity.class);
        assertEquals("9 Fenn Yard, N1 7AA", text(list(home, 1).getChildAt(0), R.id.text_address));
    }

    @Test
    public void theValuedTabGroupsValuationsByAddressAndDeletesOne() {
        // The first and third properties share an address.
        List<Long> ids = offer("vic@heron-homes.example", "Heron Homes", 1, "2 Heron Row", "4 Kite Close", "2 Heron Row");
        value(ids.get(0), 300000);
        value(ids.get(1), 350000);
        value(ids.get(2), 310000);
        HomeActivity home = open(HomeActivity.class, HomeActivity.newIntent(app, false));
        tap(home.findViewById(R.id.text_valued));
        // Five rows: a heading for each of the two addresses and one row per valuation. Under the
        // shared address, the 310,000 valuation comes before the 300,000 one.
        RecyclerView valued = list(home, 5);
        assertEquals("2 Heron Row, N1 7AA", text(valued.getChildAt(0), R.id.text_time));
        assertEquals("£310,000.00", text(valued.getChildAt(1), R.id.text_price));
        assertEquals("£300,000.00", text(valued.getChildAt(2), R.id.text_price));
        assertEquals("4 Kite Close, N1 7AA", text(valued.getChildAt(3), R.id.text_time));

        // A 300-pixel drag to the right on the 300,000 row reveals that row's delete area.
        swipe(valued.getChildAt(2), 300);
        tap(valued.getChildAt(2).findViewById(R.id.view_delete_area));
        confirm();
        await(DeleteValuationSuccessEvent.class);
        // After the delete, four rows remain and the second address's heading moves up to row 2.
        valued = list(home, 4);
        assertEquals("£310,000.00", text(valued.getChildAt(1), R.id.text_price));
        assertEquals("4 Kite Close, N1 7AA", text(valued.getChildAt(2), R.id.text_time));
        tap(home.findViewById(R.id.text_new));
        // The property whose valuation was deleted is back among the new requests after a pull.
        pullDown(home.findViewById(R.id.layout_swipe));
        assertEquals("2 Heron Row, N1 7AA", text(list(home, 1).getChildAt(0), R.id.text_address));
    }

    @Test
    public void bothListsFollowARefreshToAndFromEmpty() throws Exception {
        // No addresses are given, so both lists start empty.
        offer("ida@ibis-lets.example", "Ibis Lets", 1);
        HomeActivity home = open(HomeActivity.class, HomeActivity.newIntent(app, false));
        // A push comes in while the first list is on its way; both lists come before the map is ready.
        OneSignal.receiveNotification(new JSONObject("{}"));
        idle();
        answered();
        idle();
        // EventBus logged nothing under its tag, so no event hit a failing subscriber while the
        // push and both lists were handled.
        assertEquals(0, ShadowLog.getLogsForTag("EventBus").size());
        // With no requests, the empty message shows.
        assertTrue(shown(home, R.id.text_no_new_requests));

        signIn("owner.ida@ibis-lets.example");
        long id = sendProperty(1, "6 Ibis Walk");
        signIn("ida@ibis-lets.example");
        pullDown(home.findViewById(R.id.layout_swipe));
        list(home, 1);
        // With one row, the list and the map show and the empty message hides.
        assertEquals("true true false", shown(home, R.id.recycler_property) + " " + shown(home, R.id.map) + " " + shown(home, R.id.text_no_new_requests));
        // Valuing the only request leaves the new list empty after the pull, which hides both the
        // list and the map.
        value(id, 300000);
        pullDown(home.findViewById(R.id.layout_swipe));
        waitUntil(() -> shown(home, R.id.text_no_new_requests));
        assertEquals("false false", shown(home, R.id.recycler_property) + " " + shown(home, R.id.map));

        tap(home.findViewById(R.id.text_valued));
        // Two rows: the heading and the one valuation.
        RecyclerView valued = list(home, 2);
        swipe(valued.getChildAt(1), 300);
        tap(valued.getChildAt(1).findViewById(R.id.view_delete_area));
        confirm();
        // Deleting the only valuation shows the valued tab's empty message.
        waitUntil(() -> shown(home, R.id.text_no_valuations));
        // A new valuation of the same property, followed by a pull, brings the valued list back to
        // two rows.
        value(id, 320000);
        pullDown(home.findViewById(R.id.layout_swipe));
        list(home, 2);
        assertEquals("true false", shown(home, R.id.recycler_property) + " " + shown(home, R.id.text_no_valuations));
    }
}
