package com.belvedex.zeus.fragment.owner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.WheelPicker;
import com.belvedex.zeus.R;
import com.belvedex.zeus.model.event.AddPropertyContinueEvent;
import com.belvedex.zeus.model.event.AddressQueryFailureEvent;
import com.belvedex.zeus.model.event.AddressQuerySuccessEvent;
import com.belvedex.zeus.model.event.PostcodeAddressFailureEvent;
import com.belvedex.zeus.model.event.PostcodeAddressSuccessEvent;
import com.belvedex.zeus.model.other.PostcodeAddress;
import com.belvedex.zeus.model.other.Property;
import com.belvedex.zeus.model.request.AddressQueryRequest;
import com.belvedex.zeus.model.request.PostcodeAddressRequest;
import com.belvedex.zeus.retrofit.ApiService;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment that handles the address capture/update part for adding a property as an owner.
 *
 */

public class AddPropertyBasicsAddressFragment
    extends Fragment
    implements OnMapReadyCallback, KeyboardVisibilityEventListener {

  // Views

  EditText postCodeEdit;

  EditText streetEdit;

  TextView streetLabelText;

  View streetView;

  EditText saveAsEdit;

  TextView saveAsText;

  View saveAsView;

  TextView continueButton;

  FrameLayout mapContainer;

  View addressPickerView;

  WheelPicker addressWheelPicker;

  // Vars

  private Animation hideAnimation;

  private Animation showAnimation;

  private boolean animating = false;

  private Property property;

  private PostcodeAddress selectedAddress;

  private LatLng selectedLatLng;

  private List<PostcodeAddress> postcodeAddresses;

  private boolean postcodeEdited = false;

  /**
   * Set just before each programmatic postcode setText so the text watcher keeps the current
   * street, map and coordinates. The watcher clears it after every change, so it covers exactly
   * one change.
   */
  private boolean programmaticPostcodeChange = false;

  private boolean ignoreStreetChange = false;

  /**
   * Set when the device location fills the fields, so the next focus change on the street field
   * does not start an address query. Any focus change clears it.
   */
  private boolean skipFocusQuery = false;

  /**
   * The last query sent, including the appended ", London, UK". If the street text is no longer
   * contained in it, the coordinates are treated as stale.
   */
  private String lastQuery;

  private GoogleMap googleMap;

  private SupportMapFragment mapFragment;

  private FusedLocationProviderClient locationClient;

  private Disposable addressLookup;

  /**
   * Removes the keyboard listener set on the activity when this fragment's view goes away.
   */
  private Unregistrar keyboardUnregistrar;

  /**
   * @return a new Fragment for this class.
   */

  public static AddPropertyBasicsAddressFragment newInstance(Property property) {
    AddPropertyBasicsAddressFragment fragment = new AddPropertyBasicsAddressFragment();
    Bundle args = new Bundle();

    // The key must match the one read back in onCreate().
    args.putParcelable("Property", property);

    fragment.setArguments(args);

    return fragment;
  }

  /**
   * Update the address fields with the address found at the specified location.
   *
   * @param location The location to use for the address lookup.
   */

  private void fillAddressFromLocation(Location location) {
    Geocoder geocoder = new Geocoder(getContext());

    // The lookup may go to the network, so it runs off the main thread; the fields are filled back
    // on it.
    addressLookup = Single.fromCallable(() -> {
      List<Address> addresses = new ArrayList<>();
      try {
        // Only one result is requested, and only the first one is used.
        List<Address> found =
            geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        // The geocoder returns null when no backend service is available
        if (found != null) {
          addresses.addAll(found);
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
      return addresses;
    })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(addresses -> {
          if (addresses.size() > 0) {

            String postcode = addresses.get(0).getPostalCode();
            String street = addresses.get(0).getThoroughfare();
            String houseNumber = addresses.get(0).getSubThoroughfare();

            // Both postcode and street are required. The house number is optional: "12" with
            // "High Street" gives "12 High Street", and a missing number gives "High Street".
            if (postcode == null || street == null) {
              return;
            }

            skipFocusQuery = true;
            // The postcode must be set before the street. This change is not flagged as
            // programmatic, so the postcode watcher clears the street field and hides the save-as
            // field. Text set afterwards survives.
            postCodeEdit.setText(postcode);
            streetEdit.setText(((houseNumber == null) ? "" : houseNumber + " ") + street);

            // These device coordinates are what next() stores on the property.
            selectedLatLng = new LatLng(location.getLatitude(), location.getLongitude());

            mapFragment = SupportMapFragment.newInstance();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.map_container, mapFragment);
            transaction.commit();

            mapContainer.setVisibility(View.VISIBLE);
            // The marker is placed at selectedLatLng once onMapReady runs.
            mapFragment.getMapAsync(this);
            saveAsEdit.requestFocus();
            enableContinue();
          }
        });
  }

  /**
   * Send an address query request to the ApiService.
   *
   * @param request The AddressQueryRequest to send.
   */

  private void sendAddressQuery(AddressQueryRequest request) {
    getContext().startService(
        ApiService.createIntent(getContext(), "AddressQueryRequest", request));
  }

  /**
   * Send a postcode query request to the ApiService.
   *
   * @param request The PostcodeAddressRequest to send.
   */

  private void sendPostcodeQuery(PostcodeAddressRequest request) {
    getContext().startService(
        ApiService.createIntent(getContext(), "PostcodeAddressRequest", request));
  }

  /**
   * Show the nice name field.
   *
   * @param text The text to prefill the field with.
   */

  private void showSaveAsField(String text) {
    // Null keeps whatever text the field already has.
    if (text != null) {
      saveAsEdit.setText(text);
    }
    saveAsEdit.setVisibility(View.VISIBLE);
    saveAsText.setVisibility(View.VISIBLE);
    saveAsView.setVisibility(View.VISIBLE);
  }

  /**
   * Show the street field.
   *
   * @param text The text to prefill the field with.
   */

  private void showStreetField(String text) {
    // Null or empty keeps the existing text, so passing "" only reveals the field.
    if (text != null && !text.isEmpty()) {
      streetEdit.setText(text);
    }
    streetEdit.setVisibility(View.VISIBLE);
    streetLabelText.setVisibility(View.VISIBLE);
    streetView.setVisibility(View.VISIBLE);
  }

  /**
   * Update the map with a new marker and position the camera accordingly.
   */

  private void updateMapMarker() {
    if (googleMap != null) {
      googleMap.clear();
      googleMap.addMarker(
          new MarkerOptions()
              .position(selectedLatLng)
              .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_main)));
      googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 16));
    }
  }

  // Communication

  /**
   * Request the ACCESS_FINE_LOCATION permission and get the location of the user. The permission
   * request is made by Dexter.
   */

  private void requestLocationPermission() {
    Dexter.withActivity(getActivity())
        .withPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
        .withListener(new PermissionListener() {
          @Override
          @SuppressLint("MissingPermission")
          public void onPermissionGranted(PermissionGrantedResponse response) {
            locationClient = LocationServices.getFusedLocationProviderClient(getContext());
            locationClient.getLastLocation()
                .addOnSuccessListener(location -> {
                  if (location != null) {
                    fillAddressFromLocation(location);
                  }
                });
          }

          // On denial nothing is filled in, and the user enters the address by hand.
          @Override
          public void onPermissionDenied(PermissionDeniedResponse response) {}

          @Override
          public void onPermissionRationaleShouldBeShown(PermissionRequest request,
              PermissionToken token) {
            // The request continues without showing any rationale.
            token.continuePermissionRequest();
          }
        }).check();
  }

  /**
   * Clear any address data that the user might have entered.
   */

  private void clearAddress() {
    streetEdit.setText("");
    selectedAddress = null;
    // A latitude or longitude of 0 is the "unset" marker that updateAddressMap checks for.
    property.setLat(0);
    property.setLng(0);
  }

  /**
   * Disable the continue button.
   */

  private void disableContinue() {
    continueButton.setBackgroundResource(R.drawable.bg_button_yellow_light);
    continueButton.setClickable(false);
  }

  /**
   * Enable the continue button.
   */

  private void enableContinue() {
    continueButton.setBackgroundResource(R.drawable.bg_button_yellow);
    continueButton.setClickable(true);
  }

  /**
   * Hide the address picker.
   */

  private void hideAddressPicker() {
    // Requests made while either animation runs are dropped, not queued.
    if (!animating) {
      addressPickerView.startAnimation(hideAnimation);
    }
  }

  /**
   * Hide the software keyboard.
   */

  private void hideKeyboard() {
    if (getActivity().getCurrentFocus() != null) {
      InputMethodManager imm = (InputMethodManager) getContext()
          .getSystemService(Activity.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }
  }

  /**
   * Remove the map fragment and set it to invisible.
   */

  private void removeMap() {
    if (mapFragment != null) {
      FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
      transaction.hide(mapFragment);
      transaction.commit();
      mapContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Hide the nice name field.
   */

  private void hideSaveAsField() {
    saveAsEdit.setVisibility(View.GONE);
    saveAsText.setVisibility(View.GONE);
    saveAsView.setVisibility(View.GONE);
  }

  /**
   * Hide the street name field.
   */

  private void hideStreetField() {
    streetEdit.setVisibility(View.GONE);
    streetLabelText.setVisibility(View.GONE);
    streetView.setVisibility(View.GONE);
  }

  /**
   * Initialise the in and out animations for the address picker.
   */

  private void initAnimations() {
    showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_animation);
    showAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        // Elevation stays lowered while the picker is up. It is restored to 8, the value from
        // initContinueButton, only when the hide animation ends.
        continueButton.setElevation(0);
        animating = true;
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        animating = false;
      }
    });
    hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_animation);
    hideAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        animating = true;
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        addressPickerView.setVisibility(View.GONE);
        continueButton.setElevation(8);
        animating = false;
      }
    });
  }

  /**
   * Initialise the continue button.
   */

  private void initContinueButton() {
    continueButton.setClickable(false);
    continueButton.setElevation(8);
  }

  /**
   * Add functionality to the postcode field by adding a text watcher and an editor action
   * listener.
   */

  private void setupPostcodeInput() {
    postCodeEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        postcodeEdited = true;
        // A user edit invalidates the chosen address and its coordinates. Programmatic edits keep
        // them.
        if (!programmaticPostcodeChange) {
          clearAddress();
          removeMap();
          hideSaveAsField();
          disableContinue();
        }
        // The street field is shown whenever a postcode is present. A user edit prefills it with
        // the saved address, if any; a programmatic one keeps the street it goes with.
        if (postCodeEdit.getText().toString().isEmpty()) {
          hideStreetField();
        } else {
          showStreetField(programmaticPostcodeChange ? null : property.getAddress());
        }
        // The flag is consumed here, so it must be set again before every programmatic setText.
        programmaticPostcodeChange = false;
      }
    });

    postCodeEdit.setOnEditorActionListener((v, actionId, event) -> {
      // Returning false for an empty postcode lets the default editor action run.
      if (actionId == EditorInfo.IME_ACTION_DONE
          && !postCodeEdit.getText().toString().isEmpty()) {

        hideKeyboard();
        sendPostcodeQuery(
            new PostcodeAddressRequest(false, postCodeEdit.getText().toString()));
        return true;

      }
      return false;
    });
  }

  /**
   * Depending on the availability of data from this fragment on a previous visit, restore the
   * appropriate view state or trigger a request for the current location.
   */

  private void restoreState() {
    // Property with a saved postcode
    if (property.getPostcode() != null) {
      // The flag is set first so the watcher keeps the restored street and the saved coordinates.
      programmaticPostcodeChange = true;
      postCodeEdit.setText(property.getPostcode());
      if (property.getAddress() != null) {
        showStreetField(property.getAddress());
        // With non-zero saved coordinates this shows the map without sending a query.
        updateAddressMap();
        if (property.getName() != null) {
          showSaveAsField(property.getName());
        }
      }
    } else {
      // The device location is only looked up when no postcode was saved earlier.
      requestLocationPermission();
    }
  }

  /**
   * Add functionality to the street field by adding a text watcher and a focus change listener.
   */

  private void setupStreetInput() {
    streetEdit.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Any street change reveals the save-as field. An empty street then hides it again and
        // disables continue.
        showSaveAsField(property.getName());
        if (streetEdit.getText().toString().isEmpty()) {
          hideSaveAsField();
          removeMap();
          disableContinue();
        }
        ignoreStreetChange = false;
      }
    });

    streetEdit.setOnFocusChangeListener((v, hasFocus) -> {
      // Leaving a non-empty street field looks the address up, except right after a location fill.
      if (!hasFocus &&
          !streetEdit.getText().toString().isEmpty() &&
          !skipFocusQuery) {
        updateAddressMap();
      }
      skipFocusQuery = false;
    });

    streetEdit.setOnEditorActionListener((v, actionId, event) -> {
      if (!streetEdit.getText().toString().isEmpty()) {
        // Moving focus away from the street field triggers the lookup in the focus listener above.
        saveAsEdit.requestFocus();
        return true;
      }
      return false;
    });
  }

  /**
   * Show the address picker.
   */

  private void showAddressPicker() {
    if (!animating) {
      // The data is reloaded on every show because a new postcode search replaces the list.
      addressWheelPicker.setData(postcodeAddresses);
      addressPickerView.setVisibility(View.VISIBLE);
      addressPickerView.startAnimation(showAnimation);
    }
  }

  /**
   * Show a dialog to inform the user that a postcode is invalid.
   */

  private void showInvalidPostcodeDialog() {
    new AlertDialog.Builder(getContext())
        .setMessage(R.string.dialog_invalid_postcode)
        .setPositiveButton(R.string.button_ok, (dialog, which) -> showStreetField(""))
        .create()
        .show();
  }

  /**
   * Update the map preview using the best address data that is currently available.
   */

  private void updateAddressMap() {
    // The map fragment is created once and reused by later calls.
    if (mapFragment == null) {
      mapFragment = SupportMapFragment.newInstance();
      FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
      transaction.add(R.id.map_container, mapFragment);
      transaction.commit();
    }
    // Prefer the selected address' coordinates, then the property's, which belong to its saved
    // street only
    selectedLatLng = null;
    if (selectedAddress != null &&
        selectedAddress.getLatitude() != 0 &&
        selectedAddress.getLongitude() != 0) {
      selectedLatLng = new LatLng(selectedAddress.getLatitude(), selectedAddress.getLongitude());
    } else if (property.getLat() != 0 &&
        property.getLng() != 0 &&
        streetEdit.getText().toString().equals(property.getAddress())) {
      selectedLatLng = new LatLng(property.getLat(), property.getLng());
    }

    // A new query is sent when there are no coordinates or the street changed since the last
    // query. If lastQuery is "10 High St, London, UK", "10 High St" reuses the coordinates and "12
    // High St" queries again.
    if (selectedLatLng == null || (
        lastQuery != null &&
            !lastQuery.contains(streetEdit.getText().toString()))) {
      // Three characters or fewer send nothing and leave the continue button unchanged.
      if (streetEdit.getText().toString().length() > 3) {
        String query = streetEdit.getText().toString();
        // Case-sensitive substring checks: "10 High St" becomes "10 High St, London, UK", and
        // "Camden, London" gets only ", UK".
        if (!query.contains("London")) {
          query += ", " + "London";
        }
        if (!query.contains("UK")) {
          query += ", " + "UK";
        }

        sendAddressQuery(new AddressQueryRequest(false, query));
        // The suffixed text is stored so the containment check above matches the raw street text.
        lastQuery = query;
      }
    } else {
      // A hidden map is shown first, and onMapReady places the marker. A visible map is redrawn
      // right away.
      if (mapContainer.getVisibility() != View.VISIBLE) {
        mapContainer.setVisibility(View.VISIBLE);
        mapFragment.getMapAsync(this);
      } else {
        updateMapMarker();
      }
      enableContinue();
    }
  }

  // Lifecycle

  /* Plumbing */

  @Override
  public void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // A location lookup still running would fill the views just destroyed. restoreState starts
    // another with the next view.
    if (addressLookup != null) {
      addressLookup.dispose();
    }
    keyboardUnregistrar.unregister();
  }

  /* Inflate the fragment layout */

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_owner_add_property_basics_address, container,
        false);
    ButterKnife.bind(this, root);

    return root;
  }

  /**
   * Called when the Google map is ready. Set up basic parameters and add a marker to the map as
   * soon as possible.
   *
   * @param googleMap Instance of GoogleMap that we can interact with.
   */

  @Override
  public void onMapReady(GoogleMap googleMap) {
    this.googleMap = googleMap;
    this.googleMap.getUiSettings().setCompassEnabled(false);
    this.googleMap.getUiSettings().setZoomControlsEnabled(false);
    this.googleMap.getUiSettings().setMapToolbarEnabled(false);
    updateMapMarker();
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    transaction.show(mapFragment);
    transaction.commit();
    // A picker still open from done() is closed once the map is ready.
    hideAddressPicker();
  }

  /**
   * Called by the keyboard visibility listener when the keyboard is visible/not visible.
   *
   * @param isOpen Whether or not the keyboard is showing on screen.
   */

  @Override
  public void onVisibilityChanged(boolean isOpen) {
    if (isOpen && addressPickerView.getVisibility() == View.VISIBLE) {
      hideAddressPicker();
    }
    // Closing the keyboard does not take focus from the street field, so it is treated as
    // finishing the street entry.
    if (!isOpen &&
        streetEdit.isFocused() &&
        !streetEdit.getText().toString().isEmpty()) {
      updateAddressMap();
    }
  }

  /* Initialise the fragment */

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(getActivity(), this);
    // This must run after the view binding: attaching the click listener there makes the button
    // clickable again, and this call turns that off.
    initContinueButton();
    // The watchers are attached before restoreState so its programmatic setText passes through
    // them.
    setupPostcodeInput();
    setupStreetInput();
    restoreState();
    initAnimations();
  }

  /* Fetch the arguments passed to the fragment*/

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Every method here assumes the property is non-null.
    property = getArguments().getParcelable("Property");
  }

  // Ui callbacks

  /**
   * Cancel the address picker view.
   */

  public void cancel() {
    hideAddressPicker();
  }

  /**
   * Use the currently selected address.
   */

  public void done() {
    // Without a map, onMapReady hides the picker later, once updateAddressMap shows one.
    if (googleMap != null) {
      hideAddressPicker();
    }
    // postcodeAddresses is set only by a successful postcode search, which is also the only path
    // that opens this picker.
    selectedAddress = postcodeAddresses.get(addressWheelPicker.getCurrentItemPosition());
    streetEdit.setText(selectedAddress.toString());
    streetEdit.setVisibility(View.VISIBLE);
    updateAddressMap();
    enableContinue();
    showSaveAsField(property.getName());
    saveAsEdit.requestFocus();
  }

  /**
   * Finish this fragment, after updating the property with the address provided.
   */

  public void next() {
    property.setPostcode(postCodeEdit.getText().toString());
    property.setAddress(streetEdit.getText().toString());
    property.setName(saveAsEdit.getText().toString());

    // Without coordinates, the property keeps its previous lat/lng, which may be 0 after
    // clearAddress.
    if (selectedLatLng != null) {
      property.setLat(selectedLatLng.latitude);
      property.setLng(selectedLatLng.longitude);
    }

    // Post the updated property on the event bus
    EventBus.getDefault().post(new AddPropertyContinueEvent(this, property));
  }

  // Event callbacks

  /**
   * Alert the user that the address that we found a location for is invalid/broken.
   *
   * @param event The AddressQueryFailureEvent.
   */

  @Subscribe
  public void onEvent(AddressQueryFailureEvent event) {
    Toast.makeText(getContext(), R.string.toast_invalid_address, Toast.LENGTH_SHORT).show();
    // The address an earlier query found is not the one asked for now.
    selectedAddress = null;
    disableContinue();
    removeMap();
  }

  /**
   * Update UI elements with the data from the successful AddressQueryResponse.
   *
   * @param event The AddressQuerySuccessEvent.
   */

  @Subscribe
  public void onEvent(AddressQuerySuccessEvent event) {
    if (event.getAddresses() != null && !event.getAddresses().isEmpty()) {
      // Only the first match is used.
      selectedAddress = event.getAddresses().get(0);
      updateAddressMap();
      if (selectedAddress.getPostcode() != null) {
        // The flag is set first so the postcode watcher does not clear the address just found.
        programmaticPostcodeChange = true;
        postCodeEdit.setText(selectedAddress.getPostcode());
      }
    } else {
      Toast.makeText(getContext(), R.string.toast_invalid_address, Toast.LENGTH_SHORT).show();
      selectedAddress = null;
      disableContinue();
      removeMap();
    }
  }

  /**
   * Show a dialog to inform the user that the postcode that they entered is invalid.
   *
   * @param event The PostcodeAddressFailureEvent.
   */

  @Subscribe
  public void onEvent(PostcodeAddressFailureEvent event) {
    showInvalidPostcodeDialog();
  }

  /**
   * Show the addresses that we found at the postcode that the user specified, or a dialog if none
   * were found.
   *
   * @param event The PostcodeAddressSuccessEvent.
   */

  @Subscribe
  public void onEvent(PostcodeAddressSuccessEvent event) {
    if (event.getAddresses() != null && !event.getAddresses().isEmpty()) {
      postcodeAddresses = new ArrayList<>();
      postcodeAddresses.addAll(event.getAddresses());

      if (!postcodeAddresses.isEmpty()) {
        showAddressPicker();
        return;
      }
    }
    // A null or empty result is handled the same way as a failed search.
    showInvalidPostcodeDialog();
  }

}
