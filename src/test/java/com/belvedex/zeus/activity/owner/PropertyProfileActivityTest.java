/*
 * End-to-end tests of PropertyProfileActivity run on OwnerHarness. sent signs up two branches and
 * an owner, stores a property offered only to the first branch, uploads two photos and returns the
 * owner's listing of it. Each test opens the profile on that listing, then drives edit, delete,
 * further offers or the photo viewer through the task. It checks the server's state afterwards
 * with listing. The larkspur and quill fields are set by sent and hold the branch ids the
 * assertions compare against.
 */
package com.belvedex.zeus.activity.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.belvedex.zeus.R;
import com.belvedex.zeus.activity.other.ViewPhotosActivity;
import com.belvedex.zeus.model.event.DeletePropertySuccessEvent;
import com.belvedex.zeus.model.event.GetPropertiesSuccessEvent;
import com.belvedex.zeus.model.other.Property;
import com.belvedex.zeus.model.request.DeletePropertyRequest;
import com.belvedex.zeus.model.request.Request;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The owner's page of one property: edit it, delete it, offer it to more agencies, see its photos. */
public class PropertyProfileActivityTest extends OwnerHarness {

    /**
     * Branch ids from the latest call to sent. Only larkspur is offered at first, so quill
     * appearing later shows that the new send added it.
     */
    private int larkspur;
    private int quill;

    /** A property sent to Larkspur Estates, with two photos, as the owner's list gives it. */
    private Property sent(String owner) throws Exception {
        // Emails and branch names are built from the owner, so each test's accounts and branches
        // are distinct.
        signUpAgent("agent-" + owner, "Larkspur " + owner, true);
        signUpAgent("other-" + owner, "Quill " + owner, true);
        larkspur = branchId("Larkspur " + owner);
        quill = branchId("Quill " + owner);
        signUpOwner(owner);
        signIn(owner);
        // The property is stored finished and offered to Larkspur alone, then given two photos in
        // order: Front, then Garden.
        upload(store(1, larkspur), "front.jpg", "Front", "garden.jpg", "Garden");
        return listing();
    }

    private Property listing() {
        List<Property> properties = after(GetPropertiesSuccessEvent.class, () -> send("GetPropertiesRequest", new Request(true))).getProperties();
        // Returns the first property the server lists for the signed-in owner, or null when it
        // lists none.
        return properties.isEmpty() ? null : properties.get(0);
    }

    private PropertyProfileActivity profile(Property property) {
        PropertyProfileActivity profile = launch(PropertyProfileActivity.class, PropertyProfileActivity.newIntent(app, property));
        // The profile is ready once its scroll view is shown.
        waitUntil(() -> shown(profile, R.id.scrollView));
        return profile;
    }

    /** Sends from the agency choice and goes home from its success view. */
    private HomeActivity sendTo(AddPropertySelectAgenciesActivity agencies) {
        // Sending is allowed only after the agency list has laid out its five rows. Finishing from
        // the success view must start HomeActivity.
        waitUntil(() -> rows(agencies, R.id.recycler_agencies).size() == 5);
        click(agencies, R.id.button_send_details);
        waitUntil(() -> shown(agencies, R.id.view_add_property_success));
        click(agencies, R.id.button_finished);
        return next(HomeActivity.class);
    }

    @Test
    public void theOwnerEditsTheirPropertyInTheWizard() throws Exception {
        PropertyProfileActivity profile = profile(sent("erin@owners.example"));
        assertEquals("N1 7ZZ", text(profile, R.id.text_title));
        assertEquals("16 Larkspur Row, N1 7ZZ", text(profile, R.id.text_address));

        click(profile, R.id.button_edit);
        AddPropertyActivity hub = next(AddPropertyActivity.class);
        // When editing an existing property, the hub hides its save-and-exit button.
        assertFalse(shown(hub, R.id.button_save_exit));
        click(hub, R.id.button_edit_uploads);
        AddPropertyUploadsActivity uploads = next(AddPropertyUploadsActivity.class);
        List<View> tiles = rows(uploads, R.id.recycler_upload_photos);
        // Tile 1 gets the new description and tile 2 is removed, so one image remains, described
        // "Front door", as the assertions after the send expect.
        type(tiles.get(1), R.id.edit_description, "Front door");
        tap(row(uploads, R.id.recycler_upload_photos, 2).findViewById(R.id.image_remove_photo));
        tap(uploads, R.id.button_continue);
        back();
        click(hub, R.id.button_done);
        click(next(AddPropertyConfirmDetailsActivity.class), R.id.button_confirm_details);
        sendTo(next(AddPropertySelectAgenciesActivity.class));

        Property edited = listing();
        assertEquals(1, edited.getImages().size());
        assertEquals("Front door", edited.getImages().get(0).getDescription());
        // The send from the wizard adds Quill to the offer, so the property is offered to both
        // branches in branch order.
        assertEquals(Arrays.asList(larkspur, quill), edited.getOfferedToAgencies());
    }

    @Test
    public void deletingThePropertyGoesHomeWithoutIt() throws Exception {
        PropertyProfileActivity profile = profile(sent("finn@owners.example"));
        click(profile, R.id.button_delete);
        click(profile, R.id.button_yes);

        HomeActivity home = next(HomeActivity.class);
        // Waits for a property fetch that comes back empty, then checks that the home list lays
        // out no rows.
        waitUntil(() -> last(GetPropertiesSuccessEvent.class).getProperties().isEmpty());
        assertTrue(rows(home, R.id.recycler_property).isEmpty());
    }

    @Test
    public void moreValuationsOfferThePropertyToOtherAgenciesToo() throws Exception {
        PropertyProfileActivity profile = profile(sent("gail@owners.example"));
        click(profile, R.id.button_get_more_valuations);
        sendTo(next(AddPropertySelectAgenciesActivity.class));

        assertEquals(Arrays.asList(larkspur, quill), listing().getOfferedToAgencies());
    }

    @Test
    public void aSendTheServerRefusesShowsWhyAndCanBeTriedAgain() throws Exception {
        Property property = sent("hugo@owners.example");
        PropertyProfileActivity profile = profile(property);
        click(profile, R.id.button_get_more_valuations);
        AddPropertySelectAgenciesActivity agencies = next(AddPropertySelectAgenciesActivity.class);
        // The property is deleted on the server while the agency screen is open, so the later send
        // refers to a property that no longer exists.
        after(DeletePropertySuccessEvent.class, () -> send("DeletePropertyRequest", new DeletePropertyRequest(true, property.getPropertyId())));

        waitUntil(() -> rows(agencies, R.id.recycler_agencies).size() == 5);
        click(agencies, R.id.button_send_details);
        // The server's message is shown as a toast. The loading view must be hidden and the send
        // button clickable again, so the owner can retry.
        waitUntil(() -> "Property not found.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shown(agencies, R.id.view_loading));
        assertTrue(agencies.findViewById(R.id.button_send_details).isClickable());
    }

    @Test
    public void photosOpenAtTheTappedOneWithItsCounterAndDescription() throws Exception {
        PropertyProfileActivity profile = profile(sent("ines@owners.example"));
        // Tapping the second photo opens the viewer at index 1, hence the counter 2/2 and the
        // Garden description.
        tap(row(profile, R.id.recycler_photos, 1).findViewById(R.id.view_image_area));

        ViewPhotosActivity photos = next(ViewPhotosActivity.class);
        assertEquals("2/2", text(photos, R.id.text_counter));
        assertEquals("Garden", text(photos, R.id.text_description));
        ((ViewPager) photos.findViewById(R.id.viewPager)).setCurrentItem(0);
        assertEquals("1/2", text(photos, R.id.text_counter));
        assertEquals("Front", text(photos, R.id.text_description));

        // A tap on the pager hides the description.
        tap(photos.findViewById(R.id.viewPager));
        assertFalse(shown(photos, R.id.text_description));
    }
}
