/*
 * Drives the owner's add-property wizard from end to end through the screens. A hub activity
 * starts each step activity (basics, uploads, additional) in turn and is returned to after each
 * one; after the last step it opens confirm-details and then the agency choice. Sending the
 * details lists the property on the home screen, and the last property event is checked field by
 * field. Other tests cover save-and-exit drafts, and step activities that are recreated and then
 * walked back with the back key. Helpers inject raw touches and key events, and copy a Property
 * through a Parcel as a caller would pass it.
 */
package com.belvedex.zeus.activity.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.ProgressBar;

import com.belvedex.zeus.R;
import com.belvedex.zeus.activity.other.MultiPhotoPickerActivity;
import com.belvedex.zeus.activity.other.ViewPhotosActivity;
import com.belvedex.zeus.model.event.GetPropertiesSuccessEvent;
import com.belvedex.zeus.model.other.Image;
import com.belvedex.zeus.model.other.Property;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The owner adds a property in steps, from the home screen to the agencies it is sent to. */
public class AddPropertyActivityTest extends OwnerHarness {

    /**
     * Location and storage are granted for every test so no wizard step stops at a permission
     * screen.
     */
    @Before
    public void grantPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private HomeActivity home() {
        // Waiting for the properties event means the home list is loaded before any button on it
        // is clicked.
        HomeActivity home = launch(HomeActivity.class, HomeActivity.createIntent(app));
        await(GetPropertiesSuccessEvent.class);
        return home;
    }

    /** Type and address: a residential sale at a postcode's address picked from the wheel. */
    private void typeAndAddress(AddPropertyBasicsActivity basics, int type2) {
        // type2 is the view id of the listing kind (sale or rental) that is tapped between
        // residential and continue.
        tap(basics, R.id.text_residential, type2, R.id.button_continue);
        type(step(basics), R.id.edit_post_code, "N1 7ZZ");
        ((EditText) step(basics).findViewById(R.id.edit_post_code)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        NumberPicker wheel = step(basics).findViewById(R.id.wheelPicker_address);
        // The wheel's maximum reaches 2 only after the lookup answers, so picking value 2 before
        // then would be clamped to an earlier entry.
        waitUntil(() -> wheel.getMaxValue() == 2);
        wheel.setValue(2);
        // Done copies the picked wheel entry into the street field, which the next line checks.
        tap(basics, R.id.button_done);
        assertEquals("16 Larkspur Row", ((EditText) step(basics).findViewById(R.id.edit_street)).getText().toString());
        type(step(basics), R.id.edit_save_as, "Wren House");
        tap(basics, R.id.button_continue);
    }

    @Test
    public void ownerAddsAPropertyInStepsAndSendsIt() throws Exception {
        // Two agents with branches are signed up; only Quill is featured, and the agency list
        // later puts it first even though it signed up second.
        signUpAgent("alan@larkspur.example", "Larkspur Estates", true);
        signUpAgent("bea@quill.example", "Quill Homes", true);
        int larkspur = branchId("Larkspur Estates");
        int quill = branchId("Quill Homes");
        backend.featureBranch(quill);
        signUpOwner("olive@owners.example");
        signIn("olive@owners.example");
        // More photos than the uploads step shows on one screen.
        for (String room : Arrays.asList("front", "garden", "kitchen", "hall", "lounge", "bath", "study", "attic", "yard")) {
            picture(room + ".jpg");
        }

        click(home(), R.id.button_add_property);
        AddPropertyActivity hub = next(AddPropertyActivity.class);
        click(hub, R.id.button_start);
        AddPropertyBasicsActivity basics = next(AddPropertyBasicsActivity.class);
        typeAndAddress(basics, R.id.text_sale);
        // Each id is tapped in order: freehold, flat, two extra bedrooms, one extra bathroom, then
        // good condition, with a continue after each page.
        tap(basics, R.id.text_freehold, R.id.button_continue, R.id.text_flat, R.id.button_continue,
                R.id.button_plus_bedrooms, R.id.button_plus_bedrooms, R.id.button_plus_bathrooms, R.id.button_continue,
                R.id.text_good, R.id.button_continue);

        // back() returns to the hub once the basics activity finishes after its last step.
        assertEquals(hub, back());
        click(hub, R.id.button_continue_uploads);
        AddPropertyUploadsActivity uploads = next(AddPropertyUploadsActivity.class);
        // The first upload row's image opens the picker, and the nine files from above fill it.
        tap(row(uploads, R.id.recycler_upload_photos, 0).findViewById(R.id.image_upload_photo));
        MultiPhotoPickerActivity picker = next(MultiPhotoPickerActivity.class);
        waitUntil(() -> rows(picker, R.id.recycler_photos).size() == 9);
        for (int photo = 0; photo < 9; photo++) {
            tap(row(picker, R.id.recycler_photos, photo));
        }
        click(picker, R.id.button_done);
        back();
        // Row 2 of the uploads grid gets the description and the cover mark; the final asserts
        // find that photo at index 1 of the property's images.
        tap(row(uploads, R.id.recycler_upload_photos, 2).findViewById(R.id.view_image_area));
        View details = uploads.findViewById(R.id.view_photo_details);
        type(details, R.id.edit_description, "The garden in June");
        click(uploads, R.id.button_make_cover_photo);
        click(uploads, R.id.button_save);
        tap(uploads, R.id.button_continue);

        assertEquals(hub, back());
        click(hub, R.id.button_continue_additional);
        AddPropertyAdditionalActivity additional = next(AddPropertyAdditionalActivity.class);
        tap(additional, R.id.text_know_exactly);
        EditText size = additional.findViewById(R.id.edit_four);
        // Three texts in turn go into the fourth box; the confirm screen checks that they end as a
        // size of 850.
        for (String keys : Arrays.asList("08", "85", "50")) {
            size.setText(keys);
        }
        click(additional, R.id.button_done);
        // Tapped in order: continue from size, garden, continue, chain free, continue to the notes
        // page.
        tap(additional, R.id.button_continue, R.id.text_garden, R.id.button_continue, R.id.text_chain_free, R.id.button_continue);
        type(step(additional), R.id.edit_final_notes, "Quiet street");
        tap(additional, R.id.button_finish);

        // Finishing the additional step returns to the hub, which then starts confirm-details
        // without a click.
        assertEquals(hub, back());
        AddPropertyConfirmDetailsActivity confirm = next(AddPropertyConfirmDetailsActivity.class);
        // The name, street and postcode are joined with ", ".
        assertEquals("Wren House, 16 Larkspur Row, N1 7ZZ", text(confirm, R.id.text_name_address));
        assertEquals("850 " + app.getString(R.string.text_sq_ft), text(confirm, R.id.text_size));
        // Row 1 opens the viewer at "2/9", so the counter is 1-based over all nine photos.
        tap(row(confirm, R.id.recycler_photos, 1).findViewById(R.id.view_image_area));
        ViewPhotosActivity photos = next(ViewPhotosActivity.class);
        assertEquals("2/9", text(photos, R.id.text_counter));
        assertEquals("The garden in June", text(photos, R.id.text_description));
        shadowOf(photos).clickMenuItem(android.R.id.home);
        back();
        click(confirm, R.id.button_confirm_details);
        AddPropertySelectAgenciesActivity agencies = next(AddPropertySelectAgenciesActivity.class);
        // There are more rows than branches, so only rows whose branch name is visible are
        // collected.
        waitUntil(() -> rows(agencies, R.id.recycler_agencies).size() > 3);
        List<String> names = new ArrayList<>();
        for (View row : rows(agencies, R.id.recycler_agencies)) {
            View name = row.findViewById(R.id.text_branch_name);
            if (name != null && name.isShown()) {
                names.add(text(row, R.id.text_branch_name));
            }
        }
        assertEquals(Arrays.asList("Quill Homes", "Larkspur Estates"), names);
        // A second tap straight after the first, while the screen is still changing, must not
        // cause a second send or an error toast.
        click(agencies, R.id.button_send_details);
        tapAtOnce(agencies.findViewById(R.id.button_send_details));
        waitUntil(() -> shown(agencies, R.id.view_add_property_success));
        assertNull(ShadowToast.getLatestToast());
        click(agencies, R.id.button_finished);

        HomeActivity home = next(HomeActivity.class);
        waitUntil(() -> rows(home, R.id.recycler_property).size() == 1);
        assertTrue(rows(home, R.id.recycler_property).get(0).findViewById(R.id.text_awaiting_valuation).isShown());
        // The last properties event holds the sent property: finished, named, sized, offered to
        // Quill then Larkspur, with nine images and the described cover at index 1.
        Property sent = last(GetPropertiesSuccessEvent.class).getProperties().get(0);
        assertEquals(1, sent.getFinished());
        assertEquals("Wren House", sent.getName());
        assertEquals(850, sent.getPropertySize());
        assertEquals(Arrays.asList(quill, larkspur), sent.getOfferedToAgencies());
        assertEquals(9, sent.getImages().size());
        Image cover = sent.getImages().get(1);
        assertEquals("The garden in June", cover.getDescription());
        assertTrue(cover.isCover());
    }

    @Test
    public void saveAndExitKeepsADraftThatOpensTheWizardAgain() {
        signUpOwner("dora@owners.example");
        signIn("dora@owners.example");

        click(home(), R.id.button_add_property);
        AddPropertyActivity hub = next(AddPropertyActivity.class);
        click(hub, R.id.button_start);
        AddPropertyBasicsActivity basics = next(AddPropertyBasicsActivity.class);
        // A rental this time; saving after the address step leaves a draft.
        typeAndAddress(basics, R.id.text_rental);
        click(basics, R.id.button_save_exit);
        back();

        HomeActivity home = next(HomeActivity.class);
        // The draft is row 1 of the two home rows, and shows 15% progress after the type and
        // address pages only.
        waitUntil(() -> rows(home, R.id.recycler_property).size() == 2);
        View draft = rows(home, R.id.recycler_property).get(1);
        assertEquals("Wren House", text(draft, R.id.text_property_name));
        assertEquals(app.getString(R.string.text_progress_complete, "15%"), text(draft, R.id.text_progress));
        // Tapping the draft reopens the hub with continue-basics and save-and-exit shown, so the
        // wizard can pick up where it left off.
        tap(row(home, R.id.recycler_property, 1).findViewById(R.id.layout_content));
        AddPropertyActivity again = next(AddPropertyActivity.class);
        assertTrue(shown(again, R.id.button_continue_basics));
        assertTrue(shown(again, R.id.button_save_exit));
    }

    /** A tap straight after the one before, while the screen still moves. */
    private static void tapAtOnce(View view) {
        // The view's centre in window coordinates, which are also the root view's coordinates, so
        // the event dispatched at the root lands on the view.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // DOWN and UP go straight to the root 50 ms apart and only the main looper is idled, so
        // nothing settles between this tap and the one before it.
        long down = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The back key, pressed and let go, and the step it leaves slid away. */
    private void pressBack(Activity wizard) {
        // Both key halves are dispatched, since the back key is handled on key up.
        wizard.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        wizard.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Settled twice so that work queued while the first settle runs, such as the outgoing
        // step's slide, also finishes before the caller inspects the step.
        settle();
        settle();
    }

    /** A new property as a screen gets it from its caller, through a parcel. */
    private static Property parcelled(Property property) {
        Parcel parcel = Parcel.obtain();
        property.writeToParcel(parcel, 0);
        // The read position is reset to 0 after writing; without it createFromParcel would start
        // reading at the end of the data.
        parcel.setDataPosition(0);
        return Property.CREATOR.createFromParcel(parcel);
    }

    private static int progress(Activity wizard) {
        // Progress is read from the activity's shared progress bar, which each step raises.
        return ((ProgressBar) wizard.findViewById(R.id.progressBar)).getProgress();
    }

    @Test
    public void aTurnedWizardKeepsItsStepsAndBackLowersTheBarByWhatEachStepAdded() {
        signUpOwner("eve@owners.example");
        signIn("eve@owners.example");
        // setup() takes the activity through create, start and resume, and the controller lets the
        // test recreate it as on a configuration change.
        ActivityController<AddPropertyBasicsActivity> turnedBasics = Robolectric.buildActivity(AddPropertyBasicsActivity.class,
                AddPropertyBasicsActivity.createIntent(app, parcelled(new Property()), false)).setup();
        typeAndAddress(turnedBasics.get(), R.id.text_sale);
        // Progress at the ownership page, before the two steps that are walked back later.
        int atOwnership = progress(turnedBasics.get());
        tap(turnedBasics.get(), R.id.text_freehold, R.id.button_continue, R.id.text_flat, R.id.button_continue);
        // Recreation must restore the bedrooms page; after two backs the ownership page and its
        // progress must match exactly, so each back removes only what its step added.
        turnedBasics.recreate();
        AddPropertyBasicsActivity basics = turnedBasics.get();
        assertTrue(step(basics).findViewById(R.id.button_plus_bedrooms).isShown());
        pressBack(basics);
        pressBack(basics);
        assertTrue(step(basics).findViewById(R.id.text_freehold).isShown());
        assertEquals(atOwnership, progress(basics));

        Property sale = new Property();
        // Only type2 is preset on this property before the additional and uploads screens get it.
        sale.setType2(1);
        ActivityController<AddPropertyAdditionalActivity> turnedAdditional = Robolectric.buildActivity(AddPropertyAdditionalActivity.class,
                AddPropertyAdditionalActivity.createIntent(app, parcelled(sale), false)).setup();
        tap(turnedAdditional.get(), R.id.text_dont_know, R.id.button_continue, R.id.text_garden, R.id.button_continue);
        turnedAdditional.recreate();
        AddPropertyAdditionalActivity additional = turnedAdditional.get();
        assertTrue(step(additional).findViewById(R.id.text_chain_free).isShown());
        pressBack(additional);
        pressBack(additional);
        // Two backs after recreation lead to the size choice; a third back from that first page
        // finishes the activity instead of popping a step.
        assertTrue(step(additional).findViewById(R.id.text_dont_know).isShown());
        pressBack(additional);
        assertTrue(additional.isFinishing());

        ActivityController<AddPropertyUploadsActivity> turnedUploads = Robolectric.buildActivity(AddPropertyUploadsActivity.class,
                AddPropertyUploadsActivity.createIntent(app, parcelled(sale), false)).setup();
        turnedUploads.recreate();
        // After recreation the container must hold exactly one fragment, the restored one, with no
        // new copy added over it.
        assertEquals(1, ((ViewGroup) turnedUploads.get().findViewById(R.id.fragment_container)).getChildCount());
        // These controllers were built here rather than launched through the harness, so each is
        // taken down explicitly.
        turnedBasics.pause().stop().destroy();
        turnedAdditional.pause().stop().destroy();
        turnedUploads.pause().stop().destroy();
    }
}
