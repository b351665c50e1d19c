/*
 * Tests the address page of the basics step: the device's last location, a postcode's address list
 * and a street search must fill the postcode, the street and the map marker. PlacedGeocoder stands
 * in for the platform geocoder, with answers placed by the tests. Each test signs an owner up and
 * in, opens the basics on a new or saved property, and taps through to the address page. The
 * marker is read by finding the map fragment inside the current step and waiting for its map
 * callback.
 */
package com.belvedex.zeus.activity.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.belvedex.zeus.PlacedGeocoder;
import com.belvedex.zeus.R;
import com.belvedex.zeus.model.event.AddPropertyContinueEvent;
import com.belvedex.zeus.model.other.Property;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Locale;

/** The address step of the basics: the device's location, a postcode's addresses, a street search. */
@Config(shadows = PlacedGeocoder.class)
public class AddPropertyBasicsActivityTest extends OwnerHarness {

    /** The basics of a new residential sale, at the address step. */
    private AddPropertyBasicsActivity addressStep(String owner) {
        // A fresh Property means the address page starts with no saved address.
        return addressStep(owner, new Property());
    }

    /** Types the street and moves on from it, which sends the search. */
    private static void searchStreet(EditText street, String text) {
        street.requestFocus();
        street.setText(text);
        // IME_ACTION_NEXT on the street field, after it takes focus, sends the search; setText
        // alone does not.
        street.onEditorAction(EditorInfo.IME_ACTION_NEXT);
    }

    private AddPropertyBasicsActivity addressStep(String owner, Property property) {
        signUpOwner(owner);
        signIn(owner);
        AddPropertyBasicsActivity basics = launch(AddPropertyBasicsActivity.class,
                AddPropertyBasicsActivity.createIntent(app, property, false));
        // Residential, sale and continue are the taps that lead from the first page to the address
        // page.
        tap(basics, R.id.text_residential, R.id.text_sale, R.id.button_continue);
        return basics;
    }

    private static EditText edit(AddPropertyBasicsActivity basics, int id) {
        return step(basics).findViewById(id);
    }

    /** Where the map's marker stands, as "lat,lng". */
    private String marker(AddPropertyBasicsActivity basics) {
        // The last fragment of the activity's manager is the current step; its child manager's
        // first fragment is the map.
        List<androidx.fragment.app.Fragment> steps = basics.getSupportFragmentManager().getFragments();
        SupportMapFragment map = (SupportMapFragment) steps.get(steps.size() - 1).getChildFragmentManager().getFragments().get(0);
        // The one-element array lets the callback hand the map out of the lambda; idle() runs the
        // callback before it is read.
        GoogleMap[] shown = new GoogleMap[1];
        map.getMapAsync(googleMap -> shown[0] = googleMap);
        idle();
        LatLng position = shown[0].getMarkers().get(0).getPosition();
        return position.latitude + "," + position.longitude;
    }

    @Test
    public void onceAllowedTheLastLocationFillsPostcodeAndStreet() {
        // With checks on, starting an activity that doesn't resolve throws, so the screens reached
        // on the way to the address page must exist.
        shadowOf(app).checkActivities(true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.5391);
        here.setLongitude(-0.1029);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // The address the placed geocoder returns for the location; the street field later shows
        // sub-thoroughfare and thoroughfare joined by a space.
        Address found = new Address(Locale.UK);
        found.setPostalCode("N1 7ZZ");
        found.setSubThoroughfare("14");
        found.setThoroughfare("Larkspur Row");
        PlacedGeocoder.place(found);

        AddPropertyBasicsActivity basics = addressStep("ada@owners.example");
        shadowOf(app).checkActivities(false);  // the system's permission dialog is not here
        // The permission request runs in Dexter's activity; granting and then feeding the result
        // back with the request's own code stands in for the system dialog.
        DexterActivity permission = next(DexterActivity.class);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        permission.onRequestPermissionsResult(shadowOf(permission).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_GRANTED});
        back();

        waitUntil(() -> edit(basics, R.id.edit_street).getText().toString().equals("14 Larkspur Row"));
        assertEquals("N1 7ZZ", edit(basics, R.id.edit_post_code).getText().toString());
        // The marker sits exactly on the last known location.
        assertEquals("51.5391,-0.1029", marker(basics));
        assertTrue(step(basics).findViewById(R.id.button_continue).isClickable());
    }

    @Test
    public void aStreetSearchTakesTheFirstHit() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AddPropertyBasicsActivity basics = addressStep("bo@owners.example");
        // Only a partial postcode is typed; the search replaces it with the full postcode of the
        // first hit and keeps the street as typed.
        edit(basics, R.id.edit_post_code).setText("SE1");
        EditText street = edit(basics, R.id.edit_street);
        searchStreet(street, "Tannery Yard");

        waitUntil(() -> edit(basics, R.id.edit_post_code).getText().toString().equals("SE1 9ZZ"));
        assertEquals("51.5044,-0.0865", marker(basics));
        assertEquals("Tannery Yard", street.getText().toString());

        // A search that finds nothing leaves no address behind for the street typed next.
        searchStreet(street, "Osier Gardens Zzz");
        // The failing search is left to finish before the next street is typed, so any stale
        // result it leaves would show in the asserts below.
        settle();
        searchStreet(street, "Osier Gardens");
        waitUntil(() -> edit(basics, R.id.edit_post_code).getText().toString().equals("SW11 4ZZ"));
        assertEquals("51.4701,-0.1648", marker(basics));
    }

    @Test
    public void aNewStreetForASavedAddressIsLookedUpAndKept() {
        // A saved address with its own position; the search that follows must replace the address
        // and both coordinates, not only the postcode.
        Property saved = new Property();
        saved.setPostcode("N1 7ZZ");
        saved.setAddress("16 Larkspur Row");
        saved.setLat(51.53925);
        saved.setLng(-0.10310);
        AddPropertyBasicsActivity basics = addressStep("di@owners.example", saved);
        EditText street = edit(basics, R.id.edit_street);
        searchStreet(street, "21 Osier Gardens");

        waitUntil(() -> edit(basics, R.id.edit_post_code).getText().toString().equals("SW11 4ZZ"));
        assertEquals("21 Osier Gardens", street.getText().toString());
        tap(basics, R.id.button_continue);
        Property sent = last(AddPropertyContinueEvent.class).getProperty();
        // The street and the position are joined into one string so that a mismatch shows all
        // three values together.
        assertEquals("21 Osier Gardens 51.4701,-0.1648", sent.getAddress() + " " + sent.getLat() + "," + sent.getLng());
    }

    @Test
    public void aMistypedPostcodeGetsItsDialog() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AddPropertyBasicsActivity basics = addressStep("cy@owners.example");
        edit(basics, R.id.edit_post_code).setText("ZZ9 9ZZ");
        // DONE on an unknown postcode makes the lookup fail, which shows the invalid-postcode
        // dialog.
        edit(basics, R.id.edit_post_code).onEditorAction(EditorInfo.IME_ACTION_DONE);

        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.dialog_invalid_postcode), shadowOf(dialog).getMessage().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // After the dialog's positive button, the street field is still shown so the address can
        // be typed by hand.
        assertTrue(edit(basics, R.id.edit_street).isShown());
    }
}
