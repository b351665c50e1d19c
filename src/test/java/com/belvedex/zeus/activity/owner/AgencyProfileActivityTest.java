/*
 * Checks the agency profile screen that the owner opens from the agency choice. The screen loads
 * the branch's profile from the backend and its rating from a Google Places search, and shows the
 * layout once both have answered. Tapping a contact opens an intent built from it. A reflection
 * helper swaps the API client in the running service for one whose calls all fail, so a Places
 * failure can be tested after the branch profile has arrived. A further test pauses and stops the
 * screen before the profile answers, then resumes it.
 */
package com.belvedex.zeus.activity.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.belvedex.zeus.Harness;
import com.belvedex.zeus.PlacedGeocoder;
import com.belvedex.zeus.R;
import com.belvedex.zeus.model.event.AgentEditProfileSuccessEvent;
import com.belvedex.zeus.model.event.BranchListSuccessEvent;
import com.belvedex.zeus.model.event.GetBranchProfileSuccessEvent;
import com.belvedex.zeus.model.event.GooglePlacesSearchFailureEvent;
import com.belvedex.zeus.model.other.Branch;
import com.belvedex.zeus.model.other.Property;
import com.belvedex.zeus.model.request.AgentEditProfileRequest;
import com.belvedex.zeus.model.request.BranchListRequest;
import com.belvedex.zeus.retrofit.ApiService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The owner looks at an agency from the agency choice. */
@Config(shadows = PlacedGeocoder.class)
public class AgencyProfileActivityTest extends Harness {

    private static boolean profileShown(AgencyProfileActivity screen) {
        // Only the layout's own visibility flag is checked, and not whether its parents are shown.
        return screen.findViewById(R.id.layout_branch_profile).getVisibility() == View.VISIBLE;
    }

    /** Taps the view and gives the data of the screen the app started. */
    private String opened(Activity screen, int id) {
        tap(screen.findViewById(id));
        // getNextStartedActivity takes the intent off the started queue, so each call returns the
        // intent started by its own tap.
        return shadowOf(screen).getNextStartedActivity().getDataString();
    }

    /** The first view of the choice that shows the text, once the search is answered and the list shows it. */
    private View shown(View parent, String text) {
        settle();
        ArrayList<View> found = new ArrayList<>();
        // Views with the text are polled until one appears; the list is never cleared, so get(0)
        // is the first match found.
        waitUntil(() -> {
            parent.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        return found.get(0);
    }

    @Test
    public void theAgencyChoiceOpensTheBranchsProfileWithItsContactsAndRating() {
        signUpAgent("ida@hollin.example", "Hollin Lettings", true);
        signIn("ida@hollin.example");
        AgentEditProfileRequest website = new AgentEditProfileRequest(true);
        website.setBranchWebsite("www.hollin.example");
        send("AgentEditProfileRequest", website);
        await(AgentEditProfileSuccessEvent.class);
        signUpOwner("vera@owners.example");
        signIn("vera@owners.example");
        Property property = new Property();
        property.setPostcode("N1 7ZZ");
        property.setType2(2);
        AddPropertySelectAgenciesActivity choice = open(AddPropertySelectAgenciesActivity.class,
                AddPropertySelectAgenciesActivity.createIntent(app, property, false));
        // The branch list is loaded before the search box is used, so typing filters a list that
        // is already there.
        await(BranchListSuccessEvent.class);
        click(choice, R.id.view_search_area);
        type(choice, R.id.edit_search, "Hollin Lettings");

        // A position is placed for the geocoder before the profile opens.
        PlacedGeocoder.place(51.5392, -0.1030);
        tap(shown(choice.findViewById(R.id.recycler_agencies), "Hollin Lettings"));
        AgencyProfileActivity profile = follow(choice, AgencyProfileActivity.class);
        waitUntil(() -> profileShown(profile));
        assertEquals("Hollin Lettings", text(profile, R.id.text_agency_name));
        assertEquals("office@hollin.example", text(profile, R.id.text_email));
        assertEquals("02079460000", text(profile, R.id.text_mobile));
        assertEquals("1 Larkspur Row, London N1 7ZZ", text(profile, R.id.text_address));
        assertEquals("Monday: 09:00-17:00", text(profile, R.id.text_opening_times));
        assertEquals("www.hollin.example", text(profile, R.id.text_website));
        // When Places answers, the rating is shown as "0.0"; the offline test shows "0" when the
        // search fails.
        assertEquals("0.0 on Google reviews", text(profile, R.id.text_reviews));

        assertEquals("mailto:office@hollin.example", opened(profile, R.id.text_email));
        assertEquals("tel:02079460000", opened(profile, R.id.text_mobile));
        assertEquals("http://www.hollin.example", opened(profile, R.id.text_website));
        // The review area opens a link that carries the branch's place id.
        assertTrue(opened(profile, R.id.view_review_area).contains("placeid=branch-"));
    }

    @Test
    public void withGoogleUnreachableTheProfileShowsWithoutARating() throws Exception {
        Branch branch = branchFoundBy("wren@owners.example", "jon@medlar.example", "Medlar Homes");
        AgencyProfileActivity profile = open(AgencyProfileActivity.class, AgencyProfileActivity.createIntent(app, branch));
        // Going offline only after the branch profile has answered makes the Places search the
        // only call that fails.
        await(GetBranchProfileSuccessEvent.class);
        offline();
        waitUntil(() -> profileShown(profile));
        assertEquals(1, count(GooglePlacesSearchFailureEvent.class));
        assertEquals("0 on Google reviews", text(profile, R.id.text_reviews));
        // With no rating found, the review area can't be clicked.
        assertFalse(profile.findViewById(R.id.view_review_area).isClickable());
    }

    @Test
    public void aProfileAnsweredWhileTheOwnerWasAwayShowsOnReturn() {
        Branch branch = branchFoundBy("yves@owners.example", "kit@rowan.example", "Rowan Homes");
        ActivityController<AgencyProfileActivity> away = Robolectric.buildActivity(AgencyProfileActivity.class,
                AgencyProfileActivity.createIntent(app, branch)).setup();
        // The profile answers while the screen is stopped; it must still be shown once the screen
        // is restarted and resumed.
        away.pause().stop();
        await(GetBranchProfileSuccessEvent.class);
        away.restart().resume();
        waitUntil(() -> profileShown(away.get()));
        assertEquals("office@rowan.example", text(away.get(), R.id.text_email));
        away.pause().stop().destroy();
    }

    /** An agent's new branch, as the signed-in owner finds it by name; its address is placed. */
    private Branch branchFoundBy(String owner, String agent, String branchName) {
        signUpAgent(agent, branchName, true);
        signUpOwner(owner);
        signIn(owner);
        // The owner's name search returns the new branch first, and that branch is handed to the
        // profile screen.
        send("BranchListRequest", new BranchListRequest(false, branchName));
        PlacedGeocoder.place(51.5392, -0.1030);
        return await(BranchListSuccessEvent.class).getResponse().getBranches().get(0);
    }

    /** From here on every call of the app's ApiService fails as with no network. */
    private void offline() throws Exception {
        // The harness's private service field holds the running ApiService, and its apiInterface
        // field is replaced in place.
        Field running = Harness.class.getDeclaredField("service");
        running.setAccessible(true);
        Field api = ApiService.class.getDeclaredField("apiInterface");
        api.setAccessible(true);
        // Every request fails in the interceptor with an IOException, as it would with no network,
        // before any request is sent.
        OkHttpClient noNetwork = new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("no network");
        }).build();
        // The replacement keeps the backend's base URL and the Gson converter and is built for the
        // field's own interface type, so only the transport differs.
        api.set(running.get(this), new Retrofit.Builder().baseUrl(backend.url()).client(noNetwork)
                .addConverterFactory(GsonConverterFactory.create()).build().create(api.getType()));
    }
}
