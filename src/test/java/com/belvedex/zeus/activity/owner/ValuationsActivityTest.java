/*
 * Tests of ValuationsActivity, ChartActivity and ReleaseContractActivity, built on Harness
 * directly, not OwnerHarness. offer signs up an owner and one agent per branch, then stores a
 * finished property offered to those branches. value submits each branch's valuation as its agent,
 * and listing fetches the property back as the owner. The screens are then opened on that listing.
 * Config installs the PlacedGeocoder shadow and a 360 by 640 dp screen, and the chart's pin
 * positions depend on that size.
 */
package com.belvedex.zeus.activity.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.belvedex.zeus.Harness;
import com.belvedex.zeus.PlacedGeocoder;
import com.belvedex.zeus.R;
import com.belvedex.zeus.model.event.BranchListSuccessEvent;
import com.belvedex.zeus.model.event.DeleteValuationSuccessEvent;
import com.belvedex.zeus.model.event.GetPropertiesSuccessEvent;
import com.belvedex.zeus.model.event.GetPropertySuccessEvent;
import com.belvedex.zeus.model.event.GetSortValuationsSuccessEvent;
import com.belvedex.zeus.model.event.GetValuationSuccessEvent;
import com.belvedex.zeus.model.event.ReleaseValuationSuccessEvent;
import com.belvedex.zeus.model.event.StorePropertySuccessEvent;
import com.belvedex.zeus.model.event.SubmitValuationSuccessEvent;
import com.belvedex.zeus.model.other.Property;
import com.belvedex.zeus.model.other.Valuation;
import com.belvedex.zeus.model.request.BranchListRequest;
import com.belvedex.zeus.model.request.DeleteValuationRequest;
import com.belvedex.zeus.model.request.GetPropertyRequest;
import com.belvedex.zeus.model.request.Request;
import com.belvedex.zeus.model.request.StorePropertyRequest;
import com.belvedex.zeus.model.request.SubmitValuationRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An owner's valuations: the list, the sort sheet, the chart and releasing a contract. */
@Config(shadows = PlacedGeocoder.class, qualifiers = "w360dp-h640dp")
public class ValuationsActivityTest extends Harness {

    private static String agent(String branch) {
        return branch.toLowerCase().replace(' ', '.') + "@agents.example";
    }

    /**
     * The count is taken before the action, so only an event the action produces ends the wait.
     * The newest event of the type is returned.
     */
    private <T> T next(Class<T> type, Runnable action) {
        int before = count(type);
        action.run();
        waitUntil(() -> count(type) > before);
        return last(type);
    }

    /** Signs the owner and the branches' agents up and stores an N1 property offered to the branches. */
    private long offer(String owner, int type2, String... branches) {
        // The owner is signed up first and the agents after. The owner signs in again before
        // storing, so the property belongs to the owner and not to the last agent.
        signUpOwner(owner);
        List<Integer> branchIds = new ArrayList<>();
        for (String branch : branches) {
            signUpAgent(agent(branch), branch, true);
            branchIds.add(next(BranchListSuccessEvent.class, () -> send("BranchListRequest", new BranchListRequest(false, branch)))
                    .getResponse().getBranches().get(0).getBranchId());
        }
        Property property = new Property();
        property.setType(1);
        property.setType2(type2);
        property.setOwnership(1);
        property.setPostcode("N1 7ZZ");
        property.setAddress("4 Wren Mews, London");
        property.setBuildingType(2);
        property.setBedrooms(2);
        property.setBathrooms(1);
        property.setCondition(Arrays.asList(4));
        property.setFinished(1);
        property.setOfferedToAgencies(branchIds);
        // With no branches the offered list is empty, which is how a property with no valuations
        // is made.
        signIn(owner);
        return next(StorePropertySuccessEvent.class, () -> send("StorePropertyRequest", new StorePropertyRequest(true, property)))
                .getPropertyId();
    }

    private static Valuation valuation(long propertyId, long value, float soleFee, float multiFee) {
        Valuation valuation = new Valuation(propertyId);
        valuation.setSuggestedValue(value);
        valuation.setSoleAgencyFee(soleFee);
        valuation.setMultyAgencyFee(multiFee);
        return valuation;
    }

    private void value(String branch, Valuation valuation) {
        signIn(agent(branch));
        next(SubmitValuationSuccessEvent.class, () -> send("SubmitValuationRequest", new SubmitValuationRequest(true, valuation)));
    }

    /** The property as the owner's home lists it, signed in as the owner again. */
    private Property listing(String owner, long propertyId) {
        signIn(owner);
        // Scans the owner's properties for the id. A property that is not listed fails the test
        // with an AssertionError rather than returning null.
        for (Property property : next(GetPropertiesSuccessEvent.class, () -> send("GetPropertiesRequest", new Request(true))).getProperties()) {
            if (property.getPropertyId() == propertyId) {
                return property;
            }
        }
        throw new AssertionError("property " + propertyId + " is not listed");
    }

    private ValuationsActivity openValuations(Property property) {
        ValuationsActivity screen = open(ValuationsActivity.class, ValuationsActivity.createIntent(app, property));
        // The screen is ready once it lays out one row per valuation that the listing counts.
        waitUntil(() -> ((ViewGroup) screen.findViewById(R.id.recycler_valuation)).getChildCount() == property.getValuationCount());
        return screen;
    }

    private static List<String> rows(Activity screen) {
        ViewGroup recycler = screen.findViewById(R.id.recycler_valuation);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            // Each row is tagged with its Valuation, so the branch name comes from the tag and the
            // value from the row's text.
            rows.add(((Valuation) row.getTag()).getBranchName() + " " + text(row, R.id.text_value));
        }
        return rows;
    }

    private static String feeAxis(Activity screen) {
        // Reads the first, third and fifth fee labels of the chart's axis, joined with spaces.
        return text(screen, R.id.text_fee1) + " " + text(screen, R.id.text_fee3) + " " + text(screen, R.id.text_fee5);
    }

    /** Taps the view and gives the data of the screen the app started. */
    private String opened(Activity screen, int id) {
        tap(screen.findViewById(id));
        // Reads the data URI of the intent that the tap started from this screen's shadow, for
        // example a mailto or tel URI.
        return shadowOf(screen).getNextStartedActivity().getDataString();
    }

    private static int visibility(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    @Test
    public void valuationsAreListedPinnedAndSortedFromTheSheet() {
        long id = offer("olga@owners.example", 1, "Yarrow Homes", "Aster Estates");
        value("Yarrow Homes", valuation(id, 400000, 1.5f, 0));
        value("Aster Estates", valuation(id, 300000, 2f, 0));
        ValuationsActivity screen = openValuations(listing("olga@owners.example", id));

        // Rows appear in the order the valuations were submitted. The expected value bounds lie 5%
        // beyond the extremes: 300000 less 5% is 285000 and 400000 plus 5% is 420000.
        assertEquals(Arrays.asList("Yarrow Homes £400,000.00", "Aster Estates £300,000.00"), rows(screen));
        assertEquals("£285,000.00", text(screen, R.id.text_value_min));
        assertEquals("£420,000.00", text(screen, R.id.text_value_max));
        assertEquals("0% 1.5% 3%", feeAxis(screen));
        RelativeLayout pins = screen.findViewById(R.id.layout_chart_pin_area);
        // The chart holds one child more than there are valuations, and the two pins sit at
        // indices 1 and 2. Yarrow's higher value puts it further right, and its lower fee (1.5%
        // against 2%) gives it a larger top margin, so it stands lower on the chart.
        waitUntil(() -> pins.getChildCount() == 3);
        RelativeLayout.LayoutParams yarrow = (RelativeLayout.LayoutParams) pins.getChildAt(1).getLayoutParams();
        RelativeLayout.LayoutParams aster = (RelativeLayout.LayoutParams) pins.getChildAt(2).getLayoutParams();
        assertTrue(yarrow.leftMargin > aster.leftMargin && yarrow.topMargin > aster.topMargin);

        shadowOf(screen).clickMenuItem(R.id.menu_sort);
        assertEquals(View.VISIBLE, visibility(screen, R.id.view_sort_valuations));
        // The A to Z choice must produce a sort response and close the sheet. The rows then come
        // back ordered by branch name.
        next(GetSortValuationsSuccessEvent.class, () -> tap(screen.findViewById(R.id.text_a_z)));
        waitUntil(() -> visibility(screen, R.id.view_sort_valuations) == View.GONE);
        assertEquals(Arrays.asList("Aster Estates £300,000.00", "Yarrow Homes £400,000.00"), rows(screen));
    }

    @Test
    public void aPropertyWithNoValuationsOpensItsProfile() {
        long id = offer("pia@owners.example", 1);
        ValuationsActivity screen = open(ValuationsActivity.class, ValuationsActivity.createIntent(app, listing("pia@owners.example", id)));
        // With no valuations the screen finishes itself and starts PropertyProfileActivity in its
        // place.
        waitUntil(screen::isFinishing);
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(PropertyProfileActivity.class.getName(), profile.getComponent().getClassName());
    }

    @Test
    public void theChartOpensOnAScreenOfItsOwn() {
        long id = offer("rae@owners.example", 1, "Linden Sales");
        value("Linden Sales", valuation(id, 250000, 0, 1.2f));
        ValuationsActivity valuations = openValuations(listing("rae@owners.example", id));
        waitUntil(() -> ((ViewGroup) valuations.findViewById(R.id.layout_chart_pin_area)).getChildCount() == 2);

        tap(valuations.findViewById(R.id.view_chart_area));
        ChartActivity chart = follow(valuations, ChartActivity.class);
        RelativeLayout pins = chart.findViewById(R.id.layout_chart_pin_area);
        waitUntil(() -> pins.getChildCount() == 2);
        // A multi-agency fee of 1.2% on an axis up to 3% stands 40% up the chart.
        int pinOffset = chart.findViewById(R.id.image_pin).getHeight() / 2;
        // The pin's top margin is measured from the top, so the fee's share of the 3% axis is
        // subtracted from 1. Half the pin's height is then taken off so the pin's centre marks the
        // fee.
        assertEquals((int) (pins.getHeight() * (1 - 1.2f / 3)) - pinOffset,
                ((RelativeLayout.LayoutParams) pins.getChildAt(1).getLayoutParams()).topMargin);
        // The single value of 250000 gives bounds 5% either side, 237500 and 262500. The fee axis
        // must match the one on the list screen.
        assertEquals("£237,500.00", text(chart, R.id.text_value_min));
        assertEquals("£262,500.00", text(chart, R.id.text_value_max));
        assertEquals("0% 1.5% 3%", feeAxis(chart));
        assertEquals(feeAxis(valuations), feeAxis(chart));
    }

    @Test
    public void releasingAContractSendsTheOwnersDetailsToTheAgent() {
        long id = offer("sue@owners.example", 1, "Juniper Sales");
        Valuation offered = valuation(id, 500000, 1.5f, 2f);
        offered.setSoleAgencyVatIncluded(1);
        offered.setValueRangeMin(480000);
        offered.setValueRangeMax(520000);
        offered.setNotes("Chain free buyers are waiting.");
        value("Juniper Sales", offered);
        ValuationsActivity valuations = openValuations(listing("sue@owners.example", id));

        PlacedGeocoder.place(51.5392, -0.1030);
        tap(((ViewGroup) valuations.findViewById(R.id.recycler_valuation)).getChildAt(0));
        ReleaseContractActivity release = follow(valuations, ReleaseContractActivity.class);
        waitUntil(() -> visibility(release, R.id.scrollView) == View.VISIBLE);
        assertEquals("£500,000.00", text(release, R.id.text_suggested_value));
        assertEquals("£480,000.00 - £520,000.00", text(release, R.id.text_range_sale));
        // Sole agency fee 1.5% of 500000 is 7500, so the net is 492500. It shows "+ VAT" because
        // sole agency VAT is set included.
        assertEquals("1.5% + VAT", text(release, R.id.text_sales_sole_agency_fee));
        assertEquals("£7,500.00 + VAT", text(release, R.id.text_sales_sole_agency_value));
        assertEquals("£492,500.00", text(release, R.id.text_net_value_sole));
        // The multi-agency fee of 2% takes 10000, leaving 490000. Its VAT flag is not set, so no
        // "+ VAT" appears.
        assertEquals("2.0%", text(release, R.id.text_sales_multi_agency_fee));
        assertEquals("£490,000.00", text(release, R.id.text_net_value_multi));
        assertEquals("Chain free buyers are waiting.", text(release, R.id.text_sale_notes));
        assertEquals("0.0 on Google reviews", text(release, R.id.text_reviews));
        assertEquals("mailto:" + agent("Juniper Sales"), opened(release, R.id.text_email));
        assertEquals("tel:07700900002", opened(release, R.id.text_mobile));
        // The review link must carry a place id beginning with "branch-".
        assertTrue(opened(release, R.id.view_review_area).contains("placeid=branch-"));

        // Releasing must produce a release success event from the server and show the success
        // view; the finish button then closes the screen.
        next(ReleaseValuationSuccessEvent.class, () -> tap(release.findViewById(R.id.button_release)));
        waitUntil(() -> visibility(release, R.id.view_release_contract_success) == View.VISIBLE);
        click(release, R.id.button_finished);
        assertTrue(release.isFinishing());

        signIn(agent("Juniper Sales"));
        GetPropertySuccessEvent seen = next(GetPropertySuccessEvent.class,
                () -> send("GetAgentPropertyRequest", new GetPropertyRequest(true, id)));
        // As the agent, the property now shows its details as received, and the valuation carries
        // the owner's name, email and mobile.
        assertEquals(1, seen.getProperty().getDetailsReceived());
        assertEquals("Olive Owner sue@owners.example 07700900001", seen.getValuation().getOwnerName() + " "
                + seen.getValuation().getOwnerEmail() + " " + seen.getValuation().getOwnerMobileNumber());
    }

    @Test
    public void aRentalValuationShowsTheRentsAndLettingFees() {
        long id = offer("tia@owners.example", 2, "Hazel Lettings");
        Valuation offered = valuation(id, 500, 8f, 12f);
        offered.setLettingFixedFee(300);
        offered.setLettingFixedFeeVatIncluded(1);
        offered.setMultyAgencyVatIncluded(1);
        value("Hazel Lettings", offered);
        Property property = listing("tia@owners.example", id);

        PlacedGeocoder.place(51.5392, -0.1030);
        // The owner leaves the screen while the valuation loads, and comes back.
        ActivityController<ReleaseContractActivity> away = Robolectric.buildActivity(ReleaseContractActivity.class,
                ReleaseContractActivity.createIntent(app, property.getValuations().get(0))).setup();
        // The screen is stopped before the valuation arrives and resumed only after
        // GetValuationSuccessEvent. This checks that a result landing while stopped still fills
        // the page.
        away.pause().stop();
        await(GetValuationSuccessEvent.class);
        ReleaseContractActivity release = away.restart().resume().get();
        waitUntil(() -> visibility(release, R.id.scrollView) == View.VISIBLE);
        // The property was stored with type2 2, the rental case here, so the sale layout stays
        // hidden.
        assertEquals(View.GONE, visibility(release, R.id.layout_sale));
        assertEquals("£500.00 per week", text(release, R.id.text_suggested_rental_value));
        // 500 per week makes 500 × 52 = 26000 a year and 26000 / 12 = 2166.67 a month. Letting
        // only at 8% of 26000 is 2080, and management at 12% is 3120.
        assertEquals("£2,166.67", text(release, R.id.text_monthly_rent));
        assertEquals("£26,000.00", text(release, R.id.text_annual_rent));
        assertEquals("8.0% of the annual rent", text(release, R.id.text_letting_only_fee));
        assertEquals("£2,080.00", text(release, R.id.text_letting_only_value));
        // The fixed letting fee and the management fee show "+ VAT" because their VAT flags were
        // set. No fixed management fee was given, so that line is gone.
        assertEquals("£300.00 + VAT", text(release, R.id.text_letting_only_fixed_value));
        assertEquals("12.0% of the annual rent + VAT", text(release, R.id.text_letting_management_fee));
        assertEquals("£3,120.00 + VAT", text(release, R.id.text_letting_management_value));
        assertEquals(View.GONE, visibility(release, R.id.text_letting_management_fixed_value));
        // This controller was built outside the helpers, so the test ends it itself.
        away.pause().stop().destroy();
    }

    @Test
    public void aValuationWithdrawnMeanwhileIsReportedAndItsScreenCloses() {
        long id = offer("uma@owners.example", 1, "Sorrel Homes");
        value("Sorrel Homes", valuation(id, 350000, 1f, 0));
        // The valuation is taken from the owner's listing before the agent deletes it, so the
        // screen opens on a valuation the server no longer holds.
        Valuation stale = listing("uma@owners.example", id).getValuations().get(0);
        signIn(agent("Sorrel Homes"));
        next(DeleteValuationSuccessEvent.class, () -> send("DeleteValuationRequest", new DeleteValuationRequest(true, stale.getId())));
        signIn("uma@owners.example");

        ReleaseContractActivity release = open(ReleaseContractActivity.class, ReleaseContractActivity.createIntent(app, stale));
        // The screen must close itself and show the server's "Valuation not found." message as a
        // toast.
        waitUntil(release::isFinishing);
        assertEquals("Valuation not found.", ShadowToast.getTextOfLatestToast());
    }
}
